package com.ralrorex.ralrorexThumb2Thief.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import com.ralrorex.ralrorexThumb2Thief.service.MyAleartService;

/**
 * Plays the alert when the SIM card is taken out while SIM binding is on. The alert plays once
 * until the home screen's stop dialog resets alarmPlayed to 0.
 */
public final class SimChangeReceiver extends BroadcastReceiver
{
    public static int alarmPlayed = 0;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        boolean bindSim = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("cb_pref_bind_sim", true);
        if (!bindSim || !"ABSENT".equals(intent.getStringExtra("ss")) || alarmPlayed != 0) {
            return;
        }
        alarmPlayed = 1;
        Intent service = new Intent(context, MyAleartService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
