/*
 * Gson fills these fields by their SerializedName keys, so the JSON keys user_name and
 * website_link land in username and websiteLink.
 */
package com.ralrorex.ralrorexThumb2Thief.SecurePassword.model;

import com.google.gson.annotations.SerializedName;

/** One saved password record of the vault. */
public class PasswordEntry {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("user_name")
    public String username;
    @SerializedName("password")
    public String password;
    @SerializedName("website_link")
    public String websiteLink;
    @SerializedName("comment")
    public String comment;
    @SerializedName("date")
    public String date;
}
