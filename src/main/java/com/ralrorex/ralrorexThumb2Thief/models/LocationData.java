package com.ralrorex.ralrorexThumb2Thief.models;

/** A saved position: latitude and longitude as strings ("no" when never saved). */
public class LocationData {
    public String lat;
    public String lng;

    public LocationData(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
