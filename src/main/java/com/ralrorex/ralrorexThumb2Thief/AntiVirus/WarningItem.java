package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.graphics.drawable.Drawable;

/**
 * One row of a warning's details: icon, title and message.
 */
public class WarningItem {
    Drawable icon;
    String title;
    String message;
}
