/*
 * Gson maps each field from the JSON key in its @SerializedName, so breachDate and logoPath read
 * "breach_date" and "logo_path"; keys that are absent stay null.
 */
package com.ralrorex.ralrorexThumb2Thief.model;

import com.google.gson.annotations.SerializedName;

/** One breach an e-mail address was found in. */
public class BreachEntry {
    @SerializedName("name")
    public String name;
    @SerializedName("domain")
    public String domain;
    @SerializedName("breach_date")
    public String breachDate;
    @SerializedName("description")
    public String description;
    @SerializedName("email")
    public String email;
    @SerializedName("logo_path")
    public String logoPath;
}
