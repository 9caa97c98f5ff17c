package com.ralrorex.ralrorexThumb2Thief.SecurePassword.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A user's password records: status "200" with data, another status when there are none. */
public class PasswordListResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("data")
    public List<PasswordEntry> data;
}
