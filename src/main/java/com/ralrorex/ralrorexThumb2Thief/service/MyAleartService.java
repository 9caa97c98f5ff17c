package com.ralrorex.ralrorexThumb2Thief.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

/**
 * Foreground service that rings the alarm tone and marks the alert active in AppPreferences, so the
 * home screen offers its stop dialog. Started with the action "stopalarm" it silences the tone,
 * clears the flag and stops.
 */
public class MyAleartService extends Service
{
    static final String CHANNEL_ID = "alert_channel";
    Ringtone ringtone;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // startForegroundService requires startForeground on every start, the stop one included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Alert", NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Alert is ringing")
                .build());

        if (intent != null && "stopalarm".equals(intent.getAction())) {
            if (ringtone != null) {
                ringtone.stop();
            }
            setAlertActive(false);
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }

        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        }
        if (ringtone != null) {
            ringtone.play();
        }
        setAlertActive(true);
        return START_NOT_STICKY;
    }

    void setAlertActive(boolean active)
    {
        new AppPreferences(this).setAlarmRingingStatus(active);
    }

    @Override
    public void onDestroy()
    {
        if (ringtone != null) {
            ringtone.stop();
        }
        super.onDestroy();
    }
}
