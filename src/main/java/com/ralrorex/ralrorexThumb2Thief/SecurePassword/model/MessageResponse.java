package com.ralrorex.ralrorexThumb2Thief.SecurePassword.model;

import com.google.gson.annotations.SerializedName;

/** A status code with a message for the user. */
public class MessageResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
}
