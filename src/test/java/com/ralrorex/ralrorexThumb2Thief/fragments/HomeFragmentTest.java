/*
 * Robolectric checks of home screen behaviour. Each check sets AppPreferences or static state,
 * starts a fresh MainActivity and reads the dialogs, started activities, started services, pending
 * jobs or view visibility that result. The behaviours covered are the anti-theft email dialog, the
 * unlock detector switch, the stop-alert dialog, the end of the offers timer, the email expiry
 * notice and the lock screen tile. nextActivity takes intents from the application's queue of
 * started activities, so each started screen can be seen only once, and null means nothing new was
 * started.
 */
package com.ralrorex.ralrorexThumb2Thief.fragments;

import static com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.provider.FirebaseInitProvider;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.activity.MainActivity;
import com.ralrorex.ralrorexThumb2Thief.activity.PhoneAlertSettingActivity;
import com.ralrorex.ralrorexThumb2Thief.activity.RightPatternUnlockActivity;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.jobintentserviceback.MyJobIntentService;
import com.ralrorex.ralrorexThumb2Thief.models.LicenseInfo;
import com.ralrorex.ralrorexThumb2Thief.receiver.SimChangeReceiver;
import com.ralrorex.ralrorexThumb2Thief.service.MyAleartService;
import com.ralrorex.ralrorexThumb2Thief.service.MyAleartServiceFirebase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences store = new AppPreferences(app);

    // Robolectric creates no manifest provider at start; this runs the FirebaseInitProvider the app declares.
    @Before
    public void initFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrorex.ralrorexThumb2Thief.firebaseinitprovider");
    }

    /**
     * Each call builds a separate activity through create, start and resume.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Takes the next queued activity intent, or null if none is left.
     */
    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void antiTheftAsksForEmailUntilOneIsStoredThenOpensPhoneAlertSettings() {
        MainActivity activity = start();
        View tile = activity.findViewById(R.id.Anti_theft);
        // With no email stored, the anti-theft tile shows an email dialog instead of a screen.
        tile.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = dialog.findViewById(R.id.edit1);
        View submit = dialog.findViewById(R.id.submit);

        field.setText("not-an-address");
        submit.performClick();
        // An invalid address shows the email toast, keeps the dialog open and stores nothing.
        assertEquals(app.getString(R.string.email_id), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", store.getUserEmail());

        // Surrounding spaces are trimmed before the address is stored.
        field.setText(" owner@example.com ");
        submit.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("owner@example.com", store.getUserEmail());
        // Saving the address closes the dialog but opens no screen; only the next tile click opens
        // phone alert settings.
        assertEquals(null, nextActivity());

        tile.performClick();
        assertEquals(PhoneAlertSettingActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void unlockDetectorSwitchStoresStateQueuesJobAndOpensPatternScreen() {
        MainActivity activity = start();
        SwitchButton detector = activity.findViewById(R.id.detector_switch);
        assertFalse(detector.isChecked());

        // setChecked fires the switch's listener like a user toggle: the flag is stored, the
        // pattern screen starts and a job for MyJobIntentService is the first one pending.
        detector.setChecked(true);
        assertTrue(store.isUnlockDetector());
        assertEquals(RightPatternUnlockActivity.class.getName(), nextActivity().getComponent().getClassName());
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(MyJobIntentService.class.getName(),
                scheduler.getAllPendingJobs().get(0).getService().getClassName());

        detector.setChecked(false);
        // Turning the switch off clears the stored flag.
        assertFalse(store.isUnlockDetector());

        // A stored "on" is restored without reopening the pattern screen.
        store.setUnlockDetector(true);
        // The earlier pattern screen intent was already taken from the queue, so null afterwards
        // means restoring did not start it again.
        SwitchButton restored = start().findViewById(R.id.detector_switch);
        assertTrue(restored.isChecked());
        assertEquals(null, nextActivity());
    }

    @Test
    public void activeAlertsShowStopDialogWhoseButtonStopsBothServices() {
        store.setAlarmRingingStatus(true);
        store.setAlarmRingingStatusFirebase(true);
        // Both ringing flags and the static alarmPlayed value are set before start, so the stop
        // dialog shows as the screen opens.
        SimChangeReceiver.alarmPlayed = 1;
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.stopaler).performClick();
        // Services come off the queue in start order: MyAleartService first, then
        // MyAleartServiceFirebase, each with the action "stopalarm".
        Intent first = shadowOf(app).getNextStartedService();
        Intent second = shadowOf(app).getNextStartedService();
        assertEquals(MyAleartService.class.getName(), first.getComponent().getClassName());
        assertEquals(MyAleartServiceFirebase.class.getName(), second.getComponent().getClassName());
        assertEquals("stopalarm", first.getAction());
        assertEquals("stopalarm", second.getAction());
        // Stopping resets alarmPlayed to 0, clears both ringing flags and closes the dialog.
        assertEquals(0, SimChangeReceiver.alarmPlayed);
        assertFalse(store.getAlarmRingingStatus());
        assertFalse(store.getAlarmRingingStatusFirebase());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noActiveAlertShowsNoStopDialog() {
        start();
        // With no alert flags set, no dialog is created at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    private static long timerThreads() {
        // Counts live threads whose names begin with "Timer-", the default name prefix of
        // java.util.Timer threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void offersPagerTimerEndsWithTheHomeView() throws Exception {
        long before = timerThreads();
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // After the activity is destroyed, the timer threads must fall back to the count taken
        // before it was built.
        waitUntil(() -> timerThreads() <= before);
    }

    /**
     * Sets the days value and an end date shifted from now by the given offset, then returns the
     * notice's visibility on a fresh start.
     */
    private int expiryNoticeFor(String days, long endDateOffsetMillis) {
        store.setDays(days);
        store.setEmailAlertEndDate(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() + endDateOffsetMillis)));
        return start().findViewById(R.id.email_service_expire).getVisibility();
    }

    @Test
    public void emailExpiryNoticeFollowsDaysAndEndDate() {
        long day = 24L * 60 * 60 * 1000;
        // The notice shows only for days "1500" with an end date two days past; a future end date
        // or days "365" hide it.
        assertEquals(View.VISIBLE, expiryNoticeFor("1500", -2 * day));
        assertEquals(View.GONE, expiryNoticeFor("1500", 2 * day));
        assertEquals(View.GONE, expiryNoticeFor("365", -2 * day));
        store.setDays("1500");
        // The literal string "null" as the end date hides the notice rather than failing.
        store.setEmailAlertEndDate("null");
        assertEquals(View.GONE, start().findViewById(R.id.email_service_expire).getVisibility());
    }

    @Test
    public void lockScreenTileInstallsWhenAbsentAndOpensWithExtrasWhenPresent() {
        MainActivity activity = start();
        // Without the lock screen package, the install tile shows and the open view is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.locker_install_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.locker_app_view).getVisibility());

        PackageInfo lockscreen = new PackageInfo();
        lockscreen.packageName = "com.ralrorex.lockscreen";
        // Installing a package with that name is enough to swap the two views on the next start.
        shadowOf(app.getPackageManager()).installPackage(lockscreen);
        store.setPasscode("1234");
        store.setUserEmail("owner@example.com");
        store.setAppForFunctionStatus("antihacking");
        // These stored values are what the open click passes on as extras.
        store.saveDeviceRegistration(new LicenseInfo("7", "KEY", "01-01-2020", "01-01-2030", "dev-1"));
        activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.locker_install_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.locker_app_view).getVisibility());

        activity.findViewById(R.id.open_locker_layout).performClick();
        Intent open = nextActivity();
        // The click targets LockerSplashActivity in the lock screen package by explicit class
        // name.
        assertEquals("com.ralrorex.lockscreen.activity.LockerSplashActivity", open.getComponent().getClassName());
        assertEquals("onetouch", open.getStringExtra("plain_text"));
        assertEquals("true", open.getStringExtra("antihackingstatus"));
        // Status extras are passed as the string "true", not as booleans.
        assertEquals("true", open.getStringExtra("simchangestats"));
        assertEquals("true", open.getStringExtra("smspermissionstatus"));
        assertEquals("1234", open.getStringExtra("passcode"));
        // No SMS number is stored, so it is passed as an empty string.
        assertEquals("", open.getStringExtra("smsnumber"));
        assertEquals("dev-1", open.getStringExtra("deviceid"));
        // Licence fields map to short extra names: ed is the end date, addate the start date.
        assertEquals("01-01-2030", open.getStringExtra("ed"));
        assertEquals("01-01-2020", open.getStringExtra("addate"));
        assertEquals("7", open.getStringExtra("id"));
        assertEquals("KEY", open.getStringExtra("key"));
        assertEquals("owner@example.com", open.getStringExtra("email"));
    }
}
