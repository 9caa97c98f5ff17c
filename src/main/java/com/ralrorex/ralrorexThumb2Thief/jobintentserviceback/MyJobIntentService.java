package com.ralrorex.ralrorexThumb2Thief.jobintentserviceback;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.JobIntentService;

import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

/**
 * Background work of the unlock detector: it runs while the detector stays switched on, for at most
 * "maxCountValue" one-second rounds.
 */
public final class MyJobIntentService extends JobIntentService
{
    static final int JOB_ID = 1001;

    public static void enqueueService(Context context, Intent work)
    {
        enqueueWork(context, MyJobIntentService.class, JOB_ID, work);
    }

    @Override
    protected final void onHandleWork(Intent intent)
    {
        int maxCount = intent.getIntExtra("maxCountValue", 0);
        AppPreferences store = new AppPreferences(this);
        for (int count = 0; count < maxCount && store.isUnlockDetector(); count++) {
            SystemClock.sleep(1000);
        }
    }
}
