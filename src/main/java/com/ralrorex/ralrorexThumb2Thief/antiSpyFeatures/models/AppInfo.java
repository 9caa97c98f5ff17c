/*
 * Holds one app's display name, package name and icon as public mutable fields, set once by the
 * constructor.
 */
package com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.models;

import android.graphics.drawable.Drawable;

public final class AppInfo
{
    public Drawable icon;
    public String name;
    public String packageName;

    public AppInfo(String name, String packageName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }
}
