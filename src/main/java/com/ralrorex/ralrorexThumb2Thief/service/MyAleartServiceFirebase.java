package com.ralrorex.ralrorexThumb2Thief.service;

import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

/**
 * The alert started by a pushed command: rings and stops as MyAleartService does, under its own
 * flag.
 */
public final class MyAleartServiceFirebase extends MyAleartService
{
    @Override
    final void setAlertActive(boolean active)
    {
        new AppPreferences(this).setAlarmRingingStatusFirebase(active);
    }
}
