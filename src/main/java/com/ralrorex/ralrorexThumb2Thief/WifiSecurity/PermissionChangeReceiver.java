package com.ralrorex.ralrorexThumb2Thief.WifiSecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Receives the user's answer from AskPermissionActivity ("enable" for the network "SSID" /
 * "BSSID") and records it in the "WifiSecurity" preferences, keyed by the BSSID.
 */
public final class PermissionChangeReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		final String ssid = intent.getStringExtra("SSID");
		final String bssid = intent.getStringExtra("BSSID");
		final boolean enable = intent.getBooleanExtra("enable", false);

		Log.e("WifiSecurity", "Network " + ssid + " (" + bssid + ") trusted: " + enable);
		SharedPreferences prefs = context.getSharedPreferences("WifiSecurity", Context.MODE_PRIVATE);
		prefs.edit().putBoolean(bssid, enable).commit();
	}
}
