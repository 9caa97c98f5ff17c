package com.ralrorex.ralrorexThumb2Thief.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Breach check answer: status 200 with the breaches found, 201 when there are none. */
public class BreachCheckResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("breaches")
    public List<BreachEntry> breaches;
}
