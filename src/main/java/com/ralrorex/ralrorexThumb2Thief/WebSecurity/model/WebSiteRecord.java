/*
 * Gson target with the same three keys and field names as WebSiteEntry: uw_id, user_id and
 * website_name.
 */
package com.ralrorex.ralrorexThumb2Thief.WebSecurity.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WebSiteRecord {

    @SerializedName("uw_id")
    @Expose
    public String uwId;


    @SerializedName("user_id")
    @Expose
    public String userId;


    @SerializedName("website_name")
    @Expose
    public String websiteName;
}
