package com.ralrorex.ralrorexThumb2Thief.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

import java.util.Locale;

/** Connectivity checks and the per-screen look: theme, stored language and font. */
public final class NetworkUtils {

    /** Prepares a screen before its views are made: applies the stored language. */
    public static void init(Context context) {
        applyLanguage(context);
    }

    /** Re-applies the stored language once a screen is built (it may have changed meanwhile). */
    public static void refresh(Context context) {
        applyLanguage(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /** Tells the user when there is no network; returns whether there is one. */
    public static boolean checkConnection(Context context) {
        boolean available = isNetworkAvailable(context);
        if (!available) {
            Toast.makeText(context, context.getResources().getString(R.string.network_connection), Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    public static void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
        applyLanguage(activity);
    }

    /** Switches the context's resources to the language stored as LanguageNativeType. */
    public static void applyLanguage(Context context) {
        Locale locale = new Locale(new AppPreferences(context).getLanguageNativeType());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void applyFont(Context context, TextView view) {
        view.setTypeface(Typeface.SANS_SERIF);
    }

    private NetworkUtils() {
    }
}
