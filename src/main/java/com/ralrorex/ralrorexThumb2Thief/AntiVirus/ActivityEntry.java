package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

/**
 * An activity of a scanned app whose class name starts with an ad-SDK prefix; packageName holds
 * that class name.
 */
public class ActivityEntry {

    String packageName;

    public ActivityEntry(String packageName) {
        this.packageName = packageName;
    }
}
