/*
 * Gson target for a reply carrying status and message strings, plus a data array that is parsed
 * into a list of WebSiteEntry objects.
 */
package com.ralrorex.ralrorexThumb2Thief.WebSecurity.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WebSiteResponse {

    @SerializedName("status")
    @Expose
    public String status;


    @SerializedName("message")
    @Expose
    public String message;


    @SerializedName("data")
    @Expose
    public List<WebSiteEntry> data;
}
