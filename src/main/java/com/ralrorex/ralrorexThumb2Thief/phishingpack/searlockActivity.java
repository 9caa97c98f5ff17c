/*
 * Runs a "secure mode" screen that lets the user hold off the microphone, wifi, bluetooth and,
 * below API 29, the camera. The master switch state is flagOne of the PermissionFlags stored
 * through AppPreferences, and each feature has its own stored boolean. Tile taps act only while
 * flagOne is true. A held feature is shown by dimming its icon and text to alpha 0.4. It is
 * applied through AudioManager, WifiManager, BluetoothAdapter or DevicePolicyManager. Changes
 * repost an ongoing notification with id 300 that names the held features. Turning the master
 * switch off releases them all and cancels that notification.
 */
package com.ralrorex.ralrorexThumb2Thief.phishingpack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.AllpermissionActivity;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.DatabaseHelper;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.models.PermissionFlags;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.receiver.DeviceAdminSampleReceiver;
import com.ralrorex.ralrorexThumb2Thief.utils.CommonUtils;

public class searlockActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    RelativeLayout bluetoothContainer;
    RelativeLayout microphoneContainer;
    ImageView backButton;
    /**
     * Opened writable in onCreate and released when onDestroy closes dbHelper.
     */
    SQLiteDatabase database;
    DatabaseHelper dbHelper;
    Switch mainSwitch;
    /**
     * Loaded once in onCreate and replayed on midAnimation for each tile tap that passes the
     * master-switch check.
     */
    Animation spinAnimation;
    LottieAnimationView animationView;
    /**
     * All switch state is read back through this object on each use instead of being cached in
     * fields, so every handler sees the latest stored values.
     */
    AppPreferences settingsDao;
    TextView cameraText;
    TextView microphoneText;
    TextView wifiText;
    TextView recordAudioText;
    ImageView cameraIcon;
    ImageView microphoneIcon;
    ImageView wifiIcon;
    ImageView recordAudioIcon;
    RelativeLayout cameraLayout;
    RelativeLayout wifiLayout;
    RelativeLayout microphoneLayout;
    RelativeLayout bluetoothLayout;
    ImageView wifiImage;
    ImageView cameraImage;
    ImageView microphoneImage;
    ImageView bluetoothImage;
    TextView wifiLabel;
    TextView cameraLabel;
    TextView microphoneLabel;
    TextView bluetoothLabel;

    ImageView centerAnimation;
    ImageView midAnimation;
    DevicePolicyManager devicePolicyManager;
    /**
     * Names DeviceAdminSampleReceiver as the admin component that camera changes are made under.
     */
    ComponentName adminComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            CommonUtils.setupActivity(this);
            setContentView(R.layout.searclokcactivity);
            centerAnimation = (ImageView) findViewById(R.id.center_animation);
            cameraLayout = (RelativeLayout) findViewById(R.id.camera_layout);
            bluetoothContainer = (RelativeLayout) findViewById(R.id.bt_layout);
            midAnimation = (ImageView) findViewById(R.id.mid_animation);
            wifiLayout = (RelativeLayout) findViewById(R.id.wifi_layout);
            microphoneContainer = (RelativeLayout) findViewById(R.id.micro_phone);
            microphoneText = (TextView) findViewById(R.id.microphone_text);
            microphoneText = (TextView) findViewById(R.id.microphone_text);
            microphoneIcon = (ImageView) findViewById(R.id.microphone);
            wifiText = (TextView) findViewById(R.id.wifi_text);
            recordAudioIcon = (ImageView) findViewById(R.id.record_audio);
            wifiIcon = (ImageView) findViewById(R.id.wifi);
            cameraText = (TextView) findViewById(R.id.camrea_text);
            cameraIcon = (ImageView) findViewById(R.id.camera);
            recordAudioText = (TextView) findViewById(R.id.record_audio_text);
            backButton = (ImageView) findViewById(R.id.back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(searlockActivity.this, R.anim.image_click));
                    searlockActivity.this.onBackPressed();
                }
            });
            animationView = (LottieAnimationView) findViewById(R.id.animationView);
            animationView.setImageAssetsFolder("images");
            animationView.playAnimation();
            cameraLayout = (RelativeLayout) findViewById(R.id.camera_layout);
            wifiLayout = (RelativeLayout) findViewById(R.id.wifi_layout);
            microphoneLayout = (RelativeLayout) findViewById(R.id.microphone_layout);
            bluetoothLayout = (RelativeLayout) findViewById(R.id.bluetooth_layout);
            mainSwitch = (Switch) findViewById(R.id.main_switch);
            wifiImage = (ImageView) findViewById(R.id.wifi_img);
            cameraImage = (ImageView) findViewById(R.id.camera_img);
            microphoneImage = (ImageView) findViewById(R.id.microphone_img);
            bluetoothImage = (ImageView) findViewById(R.id.bluetooth_img);
            wifiLabel = (TextView) findViewById(R.id.wifi_txt);
            cameraLabel = (TextView) findViewById(R.id.camera_txt);
            microphoneLabel = (TextView) findViewById(R.id.microphone_txt);
            bluetoothLabel = (TextView) findViewById(R.id.bluetooth_txt);
            spinAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sec_degreea_animation);
            // Only the camera tile's visibility depends on the API level; its click handler is
            // still registered.
            if (Build.VERSION.SDK_INT < 29) {
                cameraLayout.setVisibility(View.VISIBLE);
            } else {
                cameraLayout.setVisibility(View.GONE);
            }
            settingsDao = new AppPreferences(this);
            devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            adminComponent = new ComponentName(searlockActivity.this, DeviceAdminSampleReceiver.class);
            Log.e("mainswitch", ".........." + this.settingsDao.getSwitchSettings().flagOne);
            this.settingsDao.getSwitchSettings().flagOne.booleanValue();
            // The stored state is applied before any checked-change listener is attached, so
            // restoring it does not run the on or off handling.
            this.mainSwitch.setChecked(this.settingsDao.getSwitchSettings().flagOne);
            // Tiles are dimmed only while the master switch is on; with it off, every view keeps
            // the alpha from its layout.
            if (this.settingsDao.getSwitchSettings().flagOne) {
                if (((Boolean) this.settingsDao.getCamSwitch()).booleanValue()) {
                    this.cameraText.setAlpha(0.4f);
                    this.cameraIcon.setAlpha(0.4f);
                } else {
                    this.cameraText.setAlpha(1.0f);
                    this.cameraIcon.setAlpha(1.0f);
                }
                if (((Boolean) this.settingsDao.getWifiSwitch()).booleanValue()) {
                    this.wifiIcon.setAlpha(0.4f);
                    this.wifiText.setAlpha(0.4f);
                } else {
                    this.wifiIcon.setAlpha(1.0f);
                    this.wifiText.setAlpha(1.0f);
                }
                if (((Boolean) this.settingsDao.getMicSwitch()).booleanValue()) {
                    this.microphoneText.setAlpha(0.4f);
                    this.microphoneIcon.setAlpha(0.4f);
                } else {
                    this.microphoneText.setAlpha(1.0f);
                    this.microphoneIcon.setAlpha(1.0f);
                }
                // The bluetooth flag drives the recordAudio icon and text views; the same pairing
                // is used in the tap and reset code.
                if (this.settingsDao.getBtSwitch().booleanValue()) {
                    this.recordAudioIcon.setAlpha(0.4f);
                    this.recordAudioText.setAlpha(0.4f);
                } else {
                    this.recordAudioIcon.setAlpha(1.0f);
                    this.recordAudioText.setAlpha(1.0f);
                }
            }
            refreshToggleStates();
            // A CompoundButton holds a single checked-change listener, so the anonymous listener
            // set after the database is opened replaces this one. The main switch is then handled
            // by that listener.
            mainSwitch.setOnCheckedChangeListener(this);
            cameraLayout.setOnClickListener(this);
            wifiLayout.setOnClickListener(this);
            bluetoothLayout.setOnClickListener(this);
            microphoneLayout.setOnClickListener(this);
            dbHelper = new DatabaseHelper(this);
            // Kept open for the activity's lifetime and closed through dbHelper in onDestroy.
            database = dbHelper.getWritableDatabase();
            // Turning on stores flagOne true and posts notification 300. Turning off stores false,
            // clears all four feature flags (giving back the microphone, wifi, bluetooth and
            // camera they held), cancels notification 300 and restores full alpha. The
            // other PermissionFlags fields are carried over from the stored settings.
            this.mainSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    Log.e("In On", "onCheckedChanged............");
                    if (z) {
                        // setChecked with the value the switch already has does not fire the
                        // listener again, so this call does not recurse.
                        searlockActivity.this.mainSwitch.setChecked(true);
                        searlockActivity.this.settingsDao.saveSwitchSettings(new PermissionFlags(Boolean.valueOf(true), searlockActivity.this.settingsDao.getSwitchSettings().flagTwo, searlockActivity.this.settingsDao.getSwitchSettings().flagThree, searlockActivity.this.settingsDao.getSwitchSettings().flagFour, searlockActivity.this.settingsDao.getSwitchSettings().flagFive));
                        searlockActivity.this.refreshToggleStates();
                        searlockActivity.this.showSecureModeNotification("Thumb2thief secure mode is on");
                        return;
                    }
                    searlockActivity.this.mainSwitch.setChecked(false);
                    searlockActivity.this.settingsDao.saveSwitchSettings(new PermissionFlags(Boolean.valueOf(false), searlockActivity.this.settingsDao.getSwitchSettings().flagTwo, searlockActivity.this.settingsDao.getSwitchSettings().flagThree, searlockActivity.this.settingsDao.getSwitchSettings().flagFour, searlockActivity.this.settingsDao.getSwitchSettings().flagFive));
                    // Runs after flagOne is saved but before the per-feature flags are cleared,
                    // because it reads those flags to decide what to turn back on. The setters
                    // below repeat the reset that disableAllFeatures already makes.
                    searlockActivity.this.disableAllFeatures();
                    ((NotificationManager) searlockActivity.this.getApplicationContext().getSystemService("notification")).cancel(300);
                    searlockActivity.this.refreshToggleStates();
                    searlockActivity.this.settingsDao.setCamSwitch(Boolean.valueOf(false));
                    searlockActivity.this.settingsDao.setWifiSwitch(Boolean.valueOf(false));
                    searlockActivity.this.settingsDao.setMicSwitch(Boolean.valueOf(false));
                    searlockActivity.this.settingsDao.setBtSwitch(Boolean.valueOf(false));
                    searlockActivity.this.microphoneText.setAlpha(1.0f);
                    searlockActivity.this.microphoneIcon.setAlpha(1.0f);
                    searlockActivity.this.wifiIcon.setAlpha(1.0f);
                    searlockActivity.this.wifiText.setAlpha(1.0f);
                    searlockActivity.this.recordAudioIcon.setAlpha(1.0f);
                    searlockActivity.this.recordAudioText.setAlpha(1.0f);
                    searlockActivity.this.cameraText.setAlpha(1.0f);
                    searlockActivity.this.cameraIcon.setAlpha(1.0f);
                    // Below API 29 the camera is also released; disableCamera passes false to
                    // setCameraDisabled.
                    if (Build.VERSION.SDK_INT < 29) {
                        searlockActivity.this.disableCamera();
                    }
                    searlockActivity.this.refreshToggleStates();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets the four per-feature flags. Before that it unmutes the microphone and turns wifi and
     * bluetooth back on where their flags held them, as each tile does when turned off. It does
     * not change flagOne or the camera.
     */
    private void disableAllFeatures() {
        if (this.settingsDao.getMicSwitch().booleanValue()) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMicrophoneMute(false);
        }
        if (this.settingsDao.getWifiSwitch().booleanValue()) {
            // Application context is used for WifiManager, as in the wifi tile handler.
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                wifiManager.setWifiEnabled(true);
            }
            // From API 29 the system wifi panel is opened with request code 1, matching the tile
            // handler.
            if (Build.VERSION.SDK_INT >= 29) {
                startActivityForResult(new Intent(Settings.Panel.ACTION_WIFI), 1);
            }
        }
        if (this.settingsDao.getBtSwitch().booleanValue()) {
            BluetoothAdapter.getDefaultAdapter().enable();
        }
        // Clearing all four flags here leaves every tile in its off state for the next tap.
        this.settingsDao.setCamSwitch(Boolean.valueOf(false));
        this.settingsDao.setWifiSwitch(Boolean.valueOf(false));
        this.settingsDao.setMicSwitch(Boolean.valueOf(false));
        this.settingsDao.setBtSwitch(Boolean.valueOf(false));
    }

    // Reads each stored switch state; the values themselves are not used.
    private void refreshToggleStates() {
        ((Boolean) this.settingsDao.getSwitchSettings().flagOne).booleanValue();
        this.settingsDao.getCamSwitch().booleanValue();
        this.settingsDao.getBtSwitch().booleanValue();
        this.settingsDao.getWifiSwitch().booleanValue();
        this.settingsDao.getMicSwitch().booleanValue();

    }

    /**
     * Passes false to setCameraDisabled, which lets the camera be used again. Exceptions, such as
     * when the app is not an active device admin, are printed and ignored.
     */
    private void disableCamera() {
        try {
            devicePolicyManager.setCameraDisabled(adminComponent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same on and off handling as the anonymous listener in onCreate, but it acts only when the
     * event comes from the view with the main_switch id.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (compoundButton.getId() == R.id.main_switch) {
            Log.e("In ", "main_switch click..!");

            if (z) {
                this.mainSwitch.setChecked(true);
                this.settingsDao.saveSwitchSettings(new PermissionFlags(Boolean.valueOf(true), this.settingsDao.getSwitchSettings().flagTwo, this.settingsDao.getSwitchSettings().flagThree, this.settingsDao.getSwitchSettings().flagFour, this.settingsDao.getSwitchSettings().flagFive));
                refreshToggleStates();
                showSecureModeNotification("Thumb2thief secure mode is on");
                return;
            }
            this.mainSwitch.setChecked(false);
            // flagTwo to flagFive are copied from the stored settings so that only flagOne
            // changes.
            this.settingsDao.saveSwitchSettings(new PermissionFlags(Boolean.valueOf(false), this.settingsDao.getSwitchSettings().flagTwo, this.settingsDao.getSwitchSettings().flagThree, this.settingsDao.getSwitchSettings().flagFour, this.settingsDao.getSwitchSettings().flagFive));
            // Must run before the flags are cleared below, since it reads them to decide what to
            // restore.
            disableAllFeatures();
            ((NotificationManager) this.getApplicationContext().getSystemService("notification")).cancel(300);
            refreshToggleStates();
            this.settingsDao.setCamSwitch(Boolean.valueOf(false));
            this.settingsDao.setWifiSwitch(Boolean.valueOf(false));
            this.settingsDao.setMicSwitch(Boolean.valueOf(false));
            this.settingsDao.setBtSwitch(Boolean.valueOf(false));
            this.microphoneText.setAlpha(1.0f);
            this.microphoneIcon.setAlpha(1.0f);
            this.wifiIcon.setAlpha(1.0f);
            this.wifiText.setAlpha(1.0f);
            this.recordAudioIcon.setAlpha(1.0f);
            this.recordAudioText.setAlpha(1.0f);
            this.cameraText.setAlpha(1.0f);
            this.cameraIcon.setAlpha(1.0f);
            // The camera is released only where its tile exists, below API 29.
            if (Build.VERSION.SDK_INT < 29) {

                disableCamera();
            }
            refreshToggleStates();
        }
    }


    /**
     * Posts or replaces the ongoing notification with id 300, using the given text as its body.
     * Cancelling first and reposting under the same id keeps a single notification, whose text
     * tracks the latest state.
     */
    private void showSecureModeNotification(String str) {


        ((NotificationManager) this.getApplicationContext().getSystemService("notification")).cancel(300);
        Intent intent = new Intent(this, AllpermissionActivity.class);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel, so "channel-01" is created before the
        // builder refers to it.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            assert notificationManager != null;
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The request code is the current time cut to an int. This content intent is then replaced
        // by the TaskStackBuilder one below, so a tap opens AllpermissionActivity with the back
        // stack that the builder creates.
        PendingIntent activity = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel-01").setSmallIcon(R.drawable.app_logo);
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setContentText(str);
        // Ongoing and not auto-cancelled, so the notification stays until code cancels id 300.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setContentIntent(activity);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent);
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The id 300 matches every cancel call in this class.
        notificationManager.notify(300, builder.build());
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View view) {
        // Each tile case first checks flagOne; with the master switch off, a tap does nothing, not
        // even the spin animation.
        switch (view.getId()) {
            case R.id.bluetooth_layout:
                if (this.settingsDao.getSwitchSettings().flagOne.booleanValue()) {
                    playSpinAnimation();
                    if (this.settingsDao.getBtSwitch().booleanValue()) {
                        this.settingsDao.setBtSwitch(Boolean.valueOf(false));
                        this.recordAudioIcon.setAlpha(1.0f);
                        this.recordAudioText.setAlpha(1.0f);
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        // When the flag is turned off, bluetooth is turned back on if it is off.
                        if (!defaultAdapter.isEnabled()) {
                            defaultAdapter.enable();
                        }
                        refreshToggleStates();
                        announceSecureStatus();
                        return;
                    }
                    // Turning the flag on disables bluetooth only if it is enabled, then breaks to
                    // the shared refresh and notification tail.
                    this.settingsDao.setBtSwitch(Boolean.valueOf(true));
                    this.recordAudioIcon.setAlpha(0.4f);
                    this.recordAudioText.setAlpha(0.4f);
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (defaultAdapter.isEnabled()) {

                        defaultAdapter.disable();
                    }
                    break;
                }
                return;
            // The outer try catches failures from reading or writing the stored flags, printing
            // them and ending the tap.
            case R.id.camera_layout:
                if (this.settingsDao.getSwitchSettings().flagOne.booleanValue()) {
                    playSpinAnimation();
                    try {
                        if (((Boolean) this.settingsDao.getCamSwitch()).booleanValue()) {
                            this.settingsDao.setCamSwitch(Boolean.valueOf(false));
                            this.cameraText.setAlpha(1.0f);
                            this.cameraIcon.setAlpha(1.0f);
                            // Releasing the camera on turn-off goes through disableCamera, which
                            // passes false.
                            disableCamera();
                            refreshToggleStates();
                            announceSecureStatus();
                            return;
                        }
                        // The flag is set and the tile dimmed before the admin call so the catch
                        // below can roll both back if the call throws.
                        this.settingsDao.setCamSwitch(Boolean.valueOf(true));
                        this.cameraText.setAlpha(0.4f);
                        this.cameraIcon.setAlpha(0.4f);
                        try {
                            // Requires this app to be an active device admin. If it is not, the
                            // exception is printed and the flag and alpha go back to off.
                            devicePolicyManager.setCameraDisabled(adminComponent, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.settingsDao.setCamSwitch(Boolean.valueOf(false));
                            this.cameraText.setAlpha(1.0f);
                            this.cameraIcon.setAlpha(1.0f);
                        }
                        refreshToggleStates();
                        announceSecureStatus();
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                return;
            case R.id.microphone_layout:
                if (this.settingsDao.getSwitchSettings().flagOne.booleanValue()) {
                    playSpinAnimation();
                    // Turning the flag off unmutes only when the microphone is currently muted.
                    if (this.settingsDao.getMicSwitch().booleanValue()) {
                        this.settingsDao.setMicSwitch(Boolean.valueOf(false));
                        this.microphoneText.setAlpha(1.0f);
                        this.microphoneIcon.setAlpha(1.0f);
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        boolean isMicrophoneMute = audioManager.isMicrophoneMute();
                        if (isMicrophoneMute) {
                            // Mode 2 is AudioManager.MODE_IN_CALL. The mode is set before changing
                            // the mute state, and the earlier mode is restored afterwards.
                            int audioMode = audioManager.getMode();
                            audioManager.setMode(2);
                            audioManager.setMicrophoneMute(false);
                            audioManager.setMode(audioMode);
                        }
                        refreshToggleStates();
                        announceSecureStatus();
                        return;
                    }
                    // Turning the flag on mutes the microphone the same way: switch to mode 2, set
                    // the mute, then restore the earlier mode. It then breaks to the shared tail.
                    this.settingsDao.setMicSwitch(Boolean.valueOf(true));
                    this.microphoneText.setAlpha(0.4f);
                    this.microphoneIcon.setAlpha(0.4f);
                    AudioManager audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    int audioMode2 = audioManager2.getMode();
                    audioManager2.setMode(2);
                    audioManager2.setMicrophoneMute(true);
                    audioManager2.setMode(audioMode2);
                    break;
                }
                return;
            case R.id.wifi_layout:
                if (this.settingsDao.getSwitchSettings().flagOne.booleanValue()) {
                    playSpinAnimation();
                    // Turning the flag off asks WifiManager to enable wifi; the API-level check
                    // below decides whether the panel is also opened.
                    if (this.settingsDao.getWifiSwitch().booleanValue()) {
                        Log.e("In if..", "Wifi service..!");
                        this.settingsDao.setWifiSwitch(Boolean.valueOf(false));
                        this.wifiIcon.setAlpha(1.0f);
                        this.wifiText.setAlpha(1.0f);

                        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager != null) {
                            wifiManager.setWifiEnabled(true);
                        }
                        // From API 29 the app cannot turn wifi on, so the system wifi panel is
                        // opened, as when the flag is turned on.
                        if (Build.VERSION.SDK_INT >= 29) {
                            startActivityForResult(new Intent(Settings.Panel.ACTION_WIFI), 1);
                        }
                        refreshToggleStates();
                        announceSecureStatus();
                        return;
                    }
                    Log.e("In else", "Wifi service..!");
                    this.settingsDao.setWifiSwitch(Boolean.valueOf(true));
                    this.wifiIcon.setAlpha(0.4f);
                    this.wifiText.setAlpha(0.4f);
                    // Below API 29 the radio is switched off directly, and only if it is on. From
                    // API 29 the flag is set to true and the system wifi panel opens, whatever the
                    // user then does in that panel.
                    if (Build.VERSION.SDK_INT < 29) {

                        WifiManager wifiManager2 = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        Log.e("In ", "wifiM.." + wifiManager2);
                        if (wifiManager2 != null) {
                            Log.e("In if", ".isWifiEnabled().." + wifiManager2.isWifiEnabled());
                            if (wifiManager2.isWifiEnabled()) {
                                Log.e("In if", "...*********...");
                                wifiManager2.setWifiEnabled(false);
                            }
                        }
                        refreshToggleStates();
                        announceSecureStatus();
                        return;
                    }
                    Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                    startActivityForResult(panelIntent, 1);
                    break;
                }
                return;
            default:
                return;
        }

        // Shared tail, reached only through the breaks: bluetooth turned on, microphone turned on,
        // and wifi turned on at API 29 or above.
        refreshToggleStates();
        announceSecureStatus();
    }


    /**
     * Builds the notification text from the four stored flags and reposts it through
     * showSecureModeNotification.
     */
    private void announceSecureStatus() {
        boolean hasMic = ((Boolean) this.settingsDao.getMicSwitch()).booleanValue();
        boolean hasWifi = ((Boolean) this.settingsDao.getWifiSwitch()).booleanValue();
        boolean hasBt = ((Boolean) this.settingsDao.getBtSwitch()).booleanValue();
        boolean hasCam = ((Boolean) this.settingsDao.getCamSwitch()).booleanValue();
        int count = 0;
        String camMessage = "";
        String micMessage = "";
        String btMessage = "";
        String wifiMessage = "";
        // count starts at 0, so setting it to 1 here has the same effect as incrementing it.
        if (hasMic) {
            count = 1;
            micMessage = "Micorphone ";
        }
        if (hasWifi) {
            count++;
            wifiMessage = "Wifi ";
        }
        if (hasBt) {
            count++;
            btMessage = "Bluetooth ";
        }
        if (hasCam) {
            count++;
            camMessage = "Camera ";
        }
        // Words are joined in the order camera, wifi, bluetooth, microphone, whatever order they
        // were held in. For example, with the microphone and camera held, count is 2 and the text
        // is securemodeon, then "Camera ", then "Micorphone ", then endmesg.
        if (count > 0) {
            showSecureModeNotification(getResources().getText(R.string.securemodeon).toString() + camMessage + wifiMessage + btMessage + micMessage + getResources().getText(R.string.endmesg).toString());
        } else {
            // With no flag held the notification keeps showing, with only the securemoderone text.
            showSecureModeNotification("" + getResources().getText(R.string.securemoderone).toString());
        }
    }

    /**
     * Restarts the shared spin animation on midAnimation; starting it again during a run begins it
     * from the start.
     */
    private void playSpinAnimation() {
        this.midAnimation.startAnimation(this.spinAnimation);
    }

    @Override
    public void onBackPressed() {
        // The exit transition is set right after finishing starts, then the spin and Lottie
        // animations are stopped.
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
        spinAnimation.cancel();
        animationView.clearAnimation();
    }

    @Override
    protected void onDestroy() {
        // Closing the helper also closes the database opened from it in onCreate; the null check
        // covers an onCreate that failed before the helper was created.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }
}
