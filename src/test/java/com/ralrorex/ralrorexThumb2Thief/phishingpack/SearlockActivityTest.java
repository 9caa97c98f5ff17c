/*
 * Tests searlockActivity's secure mode: a main switch stored under "mainswitch", and four tiles
 * (camera, Wi-Fi, microphone, Bluetooth). Each tile stores a flag, dims its icon to alpha 0.4 and
 * acts through a platform service, but only while the switch is on. An ongoing notification with
 * id 300 names what is blocked and opens AllpermissionActivity. Turning the switch off clears the
 * flags, restores the services and cancels the notification. Every test reads state back through
 * one AppPreferences and Robolectric shadows.
 */
package com.ralrorex.ralrorexThumb2Thief.phishingpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.Switch;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.AllpermissionActivity;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.receiver.DeviceAdminSampleReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearlockActivityTest {
    /**
     * These are shared by every test and rebuilt in setUp, so each test sees a fresh application
     * and its preferences.
     */
    private Application app;
    private AppPreferences prefs;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Writes the flag directly, and synchronously with commit, before the activity is built, so
     * the activity starts with secure mode on without a click.
     */
    private searlockActivity secureModeOn() {
        prefs.prefs.edit().putBoolean("mainswitch", true).commit();
        return Robolectric.buildActivity(searlockActivity.class).setup().get();
    }

    private String notificationText() {
        // Reads the text of notification 300. If nothing was posted under that id, n is null and
        // this throws NullPointerException.
        Notification n = shadowOf(notifications).getNotification(300);
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void mainSwitchOnStoresFlagAndPostsOngoingNotificationOpeningAntiSpy() {
        searlockActivity activity = Robolectric.buildActivity(searlockActivity.class).setup().get();
        Switch mainSwitch = activity.findViewById(R.id.main_switch);
        assertFalse(mainSwitch.isChecked());

        // performClick toggles the Switch and fires its change listener, which stores the flag and
        // posts the notification.
        mainSwitch.performClick();

        assertTrue(prefs.getSwitchSettings().flagOne);
        Notification n = shadowOf(notifications).getNotification(300);
        assertNotNull(n);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // getSavedIntent reveals the Intent wrapped in the notification's PendingIntent, so its
        // target class can be compared.
        Intent target = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AllpermissionActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void cameraTileBlocksThenUnblocksCameraThroughDeviceAdmin() {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, DeviceAdminSampleReceiver.class);
        // The camera tile acts through DevicePolicyManager, so the receiver is made an active
        // admin before the activity starts.
        shadowOf(dpm).setActiveAdmin(admin);
        searlockActivity activity = secureModeOn();
        assertTrue(((Switch) activity.findViewById(R.id.main_switch)).isChecked());

        activity.findViewById(R.id.camera_layout).performClick();
        assertTrue(prefs.getCamSwitch());
        assertEquals(0.4f, activity.findViewById(R.id.camera).getAlpha(), 0.001f);
        assertTrue(dpm.getCameraDisabled(admin));
        // With only the camera blocked, the text names Camera. After unblocking, it falls back to
        // the plain securemoderone string.
        assertTrue(notificationText().contains("Camera"));

        activity.findViewById(R.id.camera_layout).performClick();
        assertFalse(prefs.getCamSwitch());
        assertEquals(1.0f, activity.findViewById(R.id.camera).getAlpha(), 0.001f);
        assertFalse(dpm.getCameraDisabled(admin));
        assertEquals(app.getString(R.string.securemoderone), notificationText());
    }

    @Test
    public void wifiMicrophoneAndBluetoothTilesBlockThroughThePlatform() {
        // Bluetooth starts enabled so that the tile switching it off can be observed.
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        searlockActivity activity = secureModeOn();

        activity.findViewById(R.id.wifi_layout).performClick();
        assertTrue(prefs.getWifiSwitch());
        assertEquals(0.4f, activity.findViewById(R.id.wifi).getAlpha(), 0.001f);
        // The Wi-Fi tile opens the system Wi-Fi panel instead of switching Wi-Fi off itself.
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.microphone_layout).performClick();
        assertTrue(prefs.getMicSwitch());
        assertTrue(audio.isMicrophoneMute());
        // The microphone is muted while the audio mode stays MODE_NORMAL.
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());

        activity.findViewById(R.id.bluetooth_layout).performClick();
        assertTrue(prefs.getBtSwitch());
        // The Bluetooth tile dims the view with id record_audio.
        assertEquals(0.4f, activity.findViewById(R.id.record_audio).getAlpha(), 0.001f);
        assertFalse(bt.isEnabled());
        // The tiles were clicked Wi-Fi, microphone, Bluetooth, yet the text lists Wifi Bluetooth
        // Micorphone. The order is therefore fixed, not click order, and the spelling is matched
        // exactly.
        assertEquals("Secure mode is on: Wifi Bluetooth Micorphone is blocked", notificationText());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off by hand because the panel opened earlier does nothing under
        // Robolectric. Unblocking the tile is then expected to turn Wi-Fi back on.
        wifi.setWifiEnabled(false);
        activity.findViewById(R.id.wifi_layout).performClick();
        assertFalse(prefs.getWifiSwitch());
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void mainSwitchOffClearsFlagsAndCancelsNotification() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        searlockActivity activity = secureModeOn();
        activity.findViewById(R.id.microphone_layout).performClick();
        activity.findViewById(R.id.bluetooth_layout).performClick();
        activity.findViewById(R.id.wifi_layout).performClick();
        // Wi-Fi is switched off by hand for the same reason, so the main switch turning off can be
        // seen to re-enable it.
        wifi.setWifiEnabled(false);
        assertNotNull(shadowOf(notifications).getNotification(300));

        ((Switch) activity.findViewById(R.id.main_switch)).performClick();

        assertFalse(prefs.getSwitchSettings().flagOne);
        assertFalse(prefs.getMicSwitch());
        assertFalse(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isMicrophoneMute());
        assertTrue(bt.isEnabled());
        assertTrue(wifi.isWifiEnabled());
        assertEquals(1.0f, activity.findViewById(R.id.microphone).getAlpha(), 0.001f);
        // Turning secure mode off cancels notification 300, so no notification is left under that
        // id.
        assertNull(shadowOf(notifications).getNotification(300));
    }

    @Test
    public void tilesDoNothingWhileSecureModeIsOff() {
        searlockActivity activity = Robolectric.buildActivity(searlockActivity.class).setup().get();

        activity.findViewById(R.id.camera_layout).performClick();
        activity.findViewById(R.id.wifi_layout).performClick();
        activity.findViewById(R.id.microphone_layout).performClick();
        activity.findViewById(R.id.bluetooth_layout).performClick();

        // With secure mode off, clicks change no flag or icon, open no panel and post no
        // notification.
        assertFalse(prefs.getCamSwitch() || prefs.getWifiSwitch() || prefs.getMicSwitch() || prefs.getBtSwitch());
        assertEquals(1.0f, activity.findViewById(R.id.microphone).getAlpha(), 0.001f);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(notifications).getNotification(300));
    }
}
