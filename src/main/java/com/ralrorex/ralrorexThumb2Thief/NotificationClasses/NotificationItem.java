/*
 * Holds one notification's five strings. NotificationDatabase fills them from table columns, and
 * the adapter and store screen read them directly through public fields.
 */
package com.ralrorex.ralrorexThumb2Thief.NotificationClasses;

public final class NotificationItem {
    public String title, message, profileImage, contentImage, dateTime;

    public NotificationItem(String title, String message, String profileImage, String contentImage, String dateTime) {
        this.title = title;
        this.message = message;
        this.profileImage = profileImage;
        this.contentImage = contentImage;
        this.dateTime = dateTime;
    }
}
