package com.ralrorex.ralrorexThumb2Thief.utils;

import android.app.Activity;

/** Set-up every screen runs before its content view: the app theme and the stored language. */
public final class CommonUtils {

    public static void setupActivity(Activity activity) {
        NetworkUtils.applyTheme(activity);
    }

    private CommonUtils() {
    }
}
