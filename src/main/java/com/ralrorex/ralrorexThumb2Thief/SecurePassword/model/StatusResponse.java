package com.ralrorex.ralrorexThumb2Thief.SecurePassword.model;

import com.google.gson.annotations.SerializedName;

/** A bare status code ("200" when the record was saved). */
public class StatusResponse {
    @SerializedName("status")
    public String status;
}
