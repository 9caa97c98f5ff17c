/*
 * Runs the antivirus screen. Three cards each start a scan view with rotating and blinking
 * animations, and the third card also starts an app scan through a bound MonitorShieldService.
 * onCreate wires the views and binds the service. onServiceConnected stores the service and puts a
 * MainFragment in the container, and onServiceDisconnected clears it. On the app card, a
 * ScanListener is handed to the service; its callback runs a ScanTask whose finish action records
 * scan times in the "config" preferences, then shows either a ResultFragment or a toast. Back
 * first returns from a scan view to the details view, and only then leaves the activity.
 */
package com.ralrorex.ralrorexThumb2Thief.NewDesign;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrorex.ralrorexThumb2Thief.AntiVirus.Action;
import com.ralrorex.ralrorexThumb2Thief.AntiVirus.AppState;
import com.ralrorex.ralrorexThumb2Thief.AntiVirus.CollectionUtils;
import com.ralrorex.ralrorexThumb2Thief.AntiVirus.IgnoredFragment;
import com.ralrorex.ralrorexThumb2Thief.AntiVirus.InfoFragment;
import com.ralrorex.ralrorexThumb2Thief.AntiVirus.MainFragment;
import com.ralrorex.ralrorexThumb2Thief.AntiVirus.MonitorShieldService;
import com.ralrorex.ralrorexThumb2Thief.AntiVirus.ResultFragment;
import com.ralrorex.ralrorexThumb2Thief.AntiVirus.ScanTask;
import com.ralrorex.ralrorexThumb2Thief.AntiVirus.Warning;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * SD card scan not implemented
 */
public class AntivirusNewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * startScanAnimations spins the twelve circle images and animates the three main images while
     * any of the three scan views is shown.
     */
    ImageView antivirusBg, antivirusIcon,antivirusMain, circleImage1, circleImage2, circleImage3, circleImage4, circleImage5;
    ImageView circleImage6, circleImage7, circleImage8, circleImage9, circleImage10, circleImage11, circleImage12;
    /**
     * Each scan view has its own progress, scanned and problem image, and the matching card's
     * click starts all three rotating together.
     */
    ImageView fullProgressImage, fullScannedImage, fullProblemImage;
    ImageView sdProgressImage, sdScannedImage, sdProblemImage;
    ImageView appProgressImage, appScannedImage, appProblemImage;
    RelativeLayout headerView;
    LinearLayout fullScanCard, sdScanCard, appScanCard;
    LinearLayout detailsView, fullScanView, sdScanView, appScanView, scanCompletedView;
    LottieAnimationView scanAnimationView;
    /**
     * All four preference fields open the same "config" file, so a key written through any one of
     * them is read back through the others.
     */
    SharedPreferences prefs, scanPrefs;
    private SharedPreferences configPrefs, historyPrefs;

    /**
     * Set by every card click and cleared by onBackPressed; it decides whether back resets the
     * views or leaves the activity.
     */
    boolean scanning = false;

    /**
     * Assigned when the service reports scan results and set back to null in the task's finish
     * action.
     */
    ScanTask scanTask = null;
    MonitorShieldService.ScanListener scanListener = null;
    /**
     * Stays null from onCreate until onServiceConnected runs, and is null again after a
     * disconnect; onClick starts a real scan only when it is set.
     */
    public MonitorShieldService monitorService = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is printed and swallowed, so the activity stays open with
        // whatever views were found before the failure.
        try {

            NetworkUtils.init(AntivirusNewActivity.this);

            setContentView(R.layout.activity_antivirus_new);

            antivirusBg = (ImageView) findViewById(R.id.antivirus_bg);
            antivirusIcon = (ImageView) findViewById(R.id.antivirus_icon);
            antivirusMain = (ImageView) findViewById(R.id.antivirus_main);
            circleImage1 = (ImageView) findViewById(R.id.antivirus_circle1);
            circleImage2 = (ImageView) findViewById(R.id.antivirus_circle2);
            circleImage3 = (ImageView) findViewById(R.id.antivirus_circle3);
            circleImage4 = (ImageView) findViewById(R.id.antivirus_circle4);
            circleImage5 = (ImageView) findViewById(R.id.antivirus_circle5);
            circleImage6 = (ImageView) findViewById(R.id.antivirus_circle6);
            circleImage7 = (ImageView) findViewById(R.id.antivirus_circle7);
            circleImage8 = (ImageView) findViewById(R.id.antivirus_circle8);
            circleImage9 = (ImageView) findViewById(R.id.antivirus_circle9);
            circleImage10 = (ImageView) findViewById(R.id.antivirus_circle10);
            circleImage11 = (ImageView) findViewById(R.id.antivirus_circle11);
            circleImage12 = (ImageView) findViewById(R.id.antivirus_circle12);

            fullScanCard = (LinearLayout) findViewById(R.id.card1);
            sdScanCard = (LinearLayout) findViewById(R.id.card2);
            appScanCard = (LinearLayout) findViewById(R.id.card3);

            fullScanCard.setOnClickListener(this);
            sdScanCard.setOnClickListener(this);
            appScanCard.setOnClickListener(this);

            headerView = (RelativeLayout) findViewById(R.id.header_view);
            // The header starts fully transparent and collapsed to zero size, and the animate call
            // below grows it to full size and opacity over 1000 ms.
            headerView.setAlpha(0f);
            headerView.setScaleX(0f);
            headerView.setScaleY(0f);

            headerView.animate().setDuration(1000).alpha(1f).scaleX(1f).scaleY(1f);

            fullScanView = (LinearLayout) findViewById(R.id.full_scan_view);
            detailsView = (LinearLayout) findViewById(R.id.antivirus_details_view);
            sdScanView = (LinearLayout) findViewById(R.id.sdcard_scan_view);
            appScanView = (LinearLayout) findViewById(R.id.application_scan_view);
            fullProgressImage = (ImageView) findViewById(R.id.progress_image);
            fullScannedImage = (ImageView) findViewById(R.id.scanned_image);
            fullProblemImage = (ImageView) findViewById(R.id.problem_image);
            sdProgressImage = (ImageView) findViewById(R.id.sd_progress_image);
            sdScannedImage = (ImageView) findViewById(R.id.sd_scanned_image);
            sdProblemImage = (ImageView) findViewById(R.id.sd_problem_image);
            appProgressImage = (ImageView) findViewById(R.id.app_progress_image);
            appScannedImage = (ImageView) findViewById(R.id.app_scanned_image);
            appProblemImage = (ImageView) findViewById(R.id.app_problem_image);
            scanCompletedView = (LinearLayout) findViewById(R.id.scaned_comlpleted_view);
            scanAnimationView = (LottieAnimationView) findViewById(R.id.animationView);
            prefs = getSharedPreferences("config", MODE_PRIVATE);
            scanPrefs = getSharedPreferences("config", MODE_PRIVATE);
            configPrefs = getSharedPreferences("config", MODE_PRIVATE);
            historyPrefs = getSharedPreferences("config", MODE_PRIVATE);
            // BIND_AUTO_CREATE creates the service if it is not running. The binder arrives later
            // through serviceConnection, so monitorService is still null when onCreate returns.
            bindService(new Intent(this, MonitorShieldService.class), serviceConnection, BIND_AUTO_CREATE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Set before the switch, so back resets the views for any of the three cards, including
        // the two that start no real scan.
        scanning = true;
        switch (v.getId()) {
            case R.id.card1:
                Log.d("onClick", "onClick: card1");
                startScanAnimations();
                // A single Animation instance is shared by the three images, so they rotate in
                // step.
                Animation rotateAntiCloise3 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate_clockwise_3sec_anim);

                fullProgressImage.startAnimation(rotateAntiCloise3);
                fullScannedImage.startAnimation(rotateAntiCloise3);
                fullProblemImage.startAnimation(rotateAntiCloise3);
                detailsView.setVisibility(View.GONE);
                fullScanView.setVisibility(View.VISIBLE);
                break;
            // The SD card only plays the animations and swaps the views; nothing is sent to the
            // service.
            case R.id.card2:
                startScanAnimations();
                Animation rotateAntiClockwise3 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate_clockwise_3sec_anim);
                sdProgressImage.startAnimation(rotateAntiClockwise3);
                sdScannedImage.startAnimation(rotateAntiClockwise3);
                sdProblemImage.startAnimation(rotateAntiClockwise3);
                detailsView.setVisibility(View.GONE);
                sdScanView.setVisibility(View.VISIBLE);
                break;
            case R.id.card3:
                startScanAnimations();
                Animation rotateAntiClockwise31 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate_clockwise_3sec_anim);
                appProgressImage.startAnimation(rotateAntiClockwise31);
                appScannedImage.startAnimation(rotateAntiClockwise31);
                appProblemImage.startAnimation(rotateAntiClockwise31);
                detailsView.setVisibility(View.GONE);
                appScanView.setVisibility(View.VISIBLE);
                Log.e("In","_startRealScan()....");

                // The service calls this with the packages to scan and the warnings it found; the
                // callback then starts a ScanTask over those packages.
                MonitorShieldService.ScanListener listener = new MonitorShieldService.ScanListener() {
                    @Override
                    public void onScanFinished(final List<PackageInfo> allPackagesToScan, final Set<Warning> scanResult) {
                        // Marks the app state enabled and saves it before the ScanTask starts, so
                        // the flag is stored even if the task never finishes.
                        AppState state = AppState.getInstance(AntivirusNewActivity.this);
                        state.enabled = true;
                        state.save(AntivirusNewActivity.this);

                        Log.e("scanResult",".............".concat(String.valueOf(scanResult)));
                        Log.e("allPacakgesToScan",".............".concat(String.valueOf(allPackagesToScan)));

                        List<String> procIds = new ArrayList<String>();
                        CollectionUtils.collect(scanResult, procIds);
                        // The task's finishAction, set below, must be assigned before execute so
                        // it is in place when the task completes.
                        scanTask = new ScanTask(allPackagesToScan);
                        scanTask.finishAction = new Action() {
                            @Override
                            public void run() {
                                scanTask = null;
                                prefs = getSharedPreferences("config", MODE_PRIVATE);
                                scanPrefs = getSharedPreferences("config", MODE_PRIVATE);

                                // The two timestamps use different separators: dashes for
                                // lastVirusScan and dots for appScanAgo. A format change to one
                                // key does not carry over to the other.
                                String virusScanAgo = String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                                prefs.edit().putString("lastVirusScan", virusScanAgo).apply();
                                String appScanAgo = String.valueOf(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                                scanPrefs.edit().putString("appScanAgo", appScanAgo).apply();

                                // The ignored-package date is replaced with a new DateTime (now) and
                                // saved after every finished scan.
                                AppState state = AppState.getInstance(AntivirusNewActivity.this);
                                state.ignoredPackages = new DateTime();
                                state.save(AntivirusNewActivity.this);

                                AppState state1 = AppState.getInstance(AntivirusNewActivity.this);
                                DateTime tempGson = new DateTime();
                                // Days.daysBetween counts whole days only. A scannedPackages value
                                // 30 hours old gives 1 and is replaced with now; one 20 hours old
                                // gives 0 and is kept.
                                if (Days.daysBetween(state1.scannedPackages, new DateTime()).getDays() > 0) {
                                    state1.scannedPackages = tempGson;
                                    state1.save(AntivirusNewActivity.this);
                                }

                                scanTask = null;
                                appScanView.setVisibility(View.GONE);
                                scanCompletedView.setVisibility(View.VISIBLE);
                                // The choice reads the service's scanResults rather than the
                                // scanResult set passed into this callback.
                                if (monitorService.scanResults.size() > 0) {
                                    List<Warning> viruses = new ArrayList<Warning>(scanResult);
                                    // For 400 ms the completed view stays visible before the
                                    // ResultFragment replaces the container.
                                    // commitAllowingStateLoss does not throw if the activity state
                                    // was already saved by the time the delay runs.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ResultFragment(), "ResultFragmentTag")
                                                    .addToBackStack(null).commitAllowingStateLoss();
                                        }
                                    }, 400);
                                } else {
                                    Toast.makeText(AntivirusNewActivity.this, R.string.av_no_threats_found, Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                        // execute returns at once; the finish action above runs later, when the
                        // task completes.
                        scanTask.execute();
                    }
                };

                Log.e("In ","startMonitorScan..");
                scanListener = listener;
                Log.e("In ","_appMonitorServiceListener......"+scanListener);

                // If the service is not yet connected, the listener is stored but no scan starts,
                // and the click only plays the animations.
                if (monitorService != null)
                    monitorService.startScan(scanListener);
                break;
        }
    }

    /**
     * Seven animations are loaded once and shared across views. rotateClockwise3 holds the
     * anticlockwise 3-second resource and rotateAnticlockwise3 the clockwise one, so each view's
     * direction follows the resource id, not the variable name.
     */
    private void startScanAnimations() {
        Animation rotateClockwise3 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate_anticlockwise_3sec_anim);
        Animation rotateAnticlockwise3 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate_clockwise_3sec_anim);
        Animation rotateAnticlockwise4 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate_anticlockwise_4sec_anim);
        Animation rotateClockwise4 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate_clockwise_4sec_anim);
        Animation blinkAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.blink_bg_anim);
        Animation roatateAnticlockwise6 = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotate_clockwise_6sec_anim);
        Animation scanbgAninimation = AnimationUtils.loadAnimation(AntivirusNewActivity.this, R.anim.scanzoom_anim);

        antivirusBg.startAnimation(scanbgAninimation);
        antivirusIcon.startAnimation(blinkAnim);
        antivirusMain.startAnimation(blinkAnim);
        circleImage1.startAnimation(rotateAnticlockwise3);
        circleImage2.startAnimation(rotateClockwise3);
        circleImage3.startAnimation(roatateAnticlockwise6);
        circleImage4.startAnimation(rotateClockwise4);
        circleImage5.startAnimation(rotateClockwise3);
        circleImage6.startAnimation(rotateClockwise3);
        circleImage7.startAnimation(rotateAnticlockwise3);
        circleImage8.startAnimation(rotateClockwise4);
        circleImage9.startAnimation(rotateClockwise4);
        circleImage10.startAnimation(rotateAnticlockwise3);
        circleImage11.startAnimation(rotateAnticlockwise3);
        circleImage12.startAnimation(rotateAnticlockwise4);
    }

    @Override
    public void onBackPressed() {
        // During a scan, back only restores the details view and clears the flag; scanTask and any
        // scan running in the service are left as they are.
        if (scanning) {
            detailsView.setVisibility(View.VISIBLE);
            fullScanView.setVisibility(View.GONE);
            sdScanView.setVisibility(View.GONE);
            appScanView.setVisibility(View.GONE);
            scanCompletedView.setVisibility(View.GONE);
            scanning = false;
        } else {
            super.onBackPressed();
            // Called after super so that the leave/right pair replaces the default exit
            // transition.
            overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bindService call in onCreate.
        unbindService(serviceConnection);
        super.onDestroy();
    }

    /**
     * The ignored list (IgnoredFragment) is showing: name it in the title.
     */
    public void onIgnoredListShown() {
        setTitle(R.string.av_ignored_list_title);
    }

    /**
     * Nothing is left to show in the ignored list: go back from it.
     */
    public void onIgnoredListEmpty() {
        setTitle(R.string.app_name);
        // Pops the top back-stack entry, which removes the ignored list from the container.
        getSupportFragmentManager().popBackStack();
    }
    /**
     * Receives the service binder and, on first connection, fills the container with the main
     * fragment.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service)
        {
            // The cast expects the service to return MonitorShieldService.LocalBinder, which means
            // the service runs in the same process.
            MonitorShieldService.LocalBinder binder = ((MonitorShieldService.LocalBinder) service);
            monitorService = binder.getService();

            if(monitorService != null){
                new Exception("Service instance is null. At it can't be!!!!");
            }

            // If any fragment transaction is already on the back stack, for example on a reconnect
            // after a fragment was pushed, the container is left as it is.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) return;

            Fragment existingMainFragment = getSupportFragmentManager().findFragmentByTag("MainFragmentTag");
            // A fragment is added only when no MainFragment is attached or when the attached one
            // is not visible.
            if (existingMainFragment == null || !existingMainFragment.isVisible()) {
                // Create the fragment and show it in the container.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right);
                Fragment i = null;
                // The switch value is the constant main tag, so the MainFragment case is taken: an
                // existing MainFragment found by that tag is reused, otherwise a new one is
                // created.
                switch ("MainFragmentTag"){
                    case "MainFragmentTag":
                    {
                        i = (MainFragment) getSupportFragmentManager().findFragmentByTag("MainFragmentTag");
                        if (i == null) {
                            i = new MainFragment();
                        }
                        break;
                    }
                    case "ResultFragmentTag":
                    {
                        i = (ResultFragment) getSupportFragmentManager().findFragmentByTag("ResultFragmentTag");
                        if (i == null) {
                            i = new ResultFragment();
                        }
                        break;
                    }
                    case "IgnoredFragmentTag":
                    {
                        i = (IgnoredFragment) getSupportFragmentManager().findFragmentByTag("IgnoredFragmentTag");
                        if (i == null) {
                            i = new IgnoredFragment();
                        }
                        break;
                    }
                    case "InfoFragmentTag":
                    {
                        i = (InfoFragment) getSupportFragmentManager().findFragmentByTag("InfoFragmentTag");
                        if (i == null) {
                            i = new InfoFragment();
                        }
                        break;
                    }
                }
                // The replace uses the main tag whatever fragment i holds. Because the entry goes
                // on the back stack, a back press with scanning false pops it before the activity
                // itself exits.
                transaction.replace(R.id.container, i, "MainFragmentTag");
                transaction.addToBackStack((String) null);
                transaction.commit();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing the reference stops onClick from starting scans on the dropped service
            // until it reconnects.
            monitorService = null;
        }
    };
}
