package com.ralrorex.ralrorexThumb2Thief.models;

/**
 * The stored licence registration: record id, licence key, start and end dates (dd-MM-yyyy) and the
 * device id it was issued for. AppPreferences saves and reads it field by field.
 */
public class LicenseInfo {
    public String id;
    public String key;
    public String startDate;
    public String endDate;
    public String deviceId;

    public LicenseInfo(String id, String key, String startDate, String endDate, String deviceId) {
        this.id = id;
        this.key = key;
        this.startDate = startDate;
        this.endDate = endDate;
        this.deviceId = deviceId;
    }
}
