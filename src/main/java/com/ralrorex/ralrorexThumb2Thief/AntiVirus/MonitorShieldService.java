/*
 * Clients bind to this service and reach it through LocalBinder; onCreate loads the session and
 * ignored stores from their files. startScan runs scanPackages on a new thread, then on the main
 * thread refills the scan results and session with the found warnings that are not ignored. It
 * then saves the session and passes the scanned packages and a copy of the results to the
 * listener. Because that refill runs in a runnable posted to the main looper, the stores and
 * results are updated on the same thread that the fragments read them from.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ralrorex.ralrorexThumb2Thief.phishingpack.adDetectorActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Bound service that scans the installed apps for risky permissions, ad SDKs and installs from
 * outside Google Play, plus USB debugging. Results go into the session and to the listener.
 */
public class MonitorShieldService extends Service {

    /**
     * Runs on the main thread and receives every scanned package along with the warnings that were
     * kept.
     */
    public interface ScanListener {
        void onScanFinished(List<PackageInfo> allPackagesToScan, Set<Warning> scanResult);
    }

    public final class LocalBinder extends Binder {
        public MonitorShieldService getService() {
            return MonitorShieldService.this;
        }
    }

    /**
     * The permission keywords WarningAdapter has rows for, in its order.
     */
    static final String[] DANGEROUS_PERMISSIONS = {"READ_PHONE_STATE", "ACCESS_FINE_LOCATION", "READ_SMS",
            "WRITE_SMS", "SEND_SMS", "READ_HISTORY_BOOKMARKS", "WRITE_HISTORY_BOOKMARKS", "CALL_PHONE",
            "PROCESS_OUTGOING_CALLS", "RECORD_AUDIO", "CAMERA"};

    private final IBinder binder = new LocalBinder();
    /**
     * Holds the last scan's warnings minus the ignored ones; the listener gets a copy, so a later
     * scan does not change the set it holds.
     */
    public final Set<Warning> scanResults = new HashSet<>();
    public ScanSession session;
    public IgnoredStore ignoredStore;

    @Override
    public void onCreate() {
        super.onCreate();
        // Each store reads its file in its constructor, so earlier results and ignores are already
        // loaded before any scan.
        session = new ScanSession(this);
        ignoredStore = new IgnoredStore(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Scans off the main thread; the results are stored and handed to the listener on the main
     * thread.
     */
    public void startScan(final ScanListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // scanPackages fills this list as it goes, and it is read on the main thread only
                // after the scan thread has posted.
                final List<PackageInfo> packages = new ArrayList<>();
                final List<Warning> found = scanPackages(packages);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scanResults.clear();
                        // The session is cleared rather than merged, so a warning from an earlier
                        // scan that no longer applies disappears.
                        session.warnings.clear();
                        for (Warning warning : found) {
                            // Membership goes by the warnings' equals and hashCode; for a non-app
                            // warning that means its key, so the ignored USB warning is skipped.
                            if (ignoredStore.warnings.contains(warning)) continue;
                            scanResults.add(warning);
                            session.add(warning);
                        }
                        session.save();
                        listener.onScanFinished(packages, new HashSet<>(scanResults));
                    }
                });
            }
        }).start();
    }

    final List<Warning> scanPackages(List<PackageInfo> packages) {
        List<Warning> found = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // Permissions and activities are requested together, so a single pass over the package
        // list sees both.
        for (PackageInfo p : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES)) {
            // Skips packages without application info, system apps, and this app itself.
            if (p.applicationInfo == null || (p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || p.packageName.equals(getPackageName())) continue;
            packages.add(p);
            AppWarning warning = new AppWarning(p.packageName);
            if (p.requestedPermissions != null) {
                for (String permission : p.requestedPermissions) {
                    for (String keyword : DANGEROUS_PERMISSIONS) {
                        // This is a substring match, so android.permission.SEND_SMS matches the
                        // keyword SEND_SMS. The break stops at the first matching keyword, so each
                        // permission is added once.
                        if (permission.contains(keyword)) {
                            warning.addPermission(new PermissionInfo(permission, 1));
                            break;
                        }
                    }
                }
            }
            if (p.activities != null) {
                for (ActivityInfo activity : p.activities) {
                    for (String prefix : adDetectorActivity.adPrefixes) {
                        if (activity.name.startsWith(prefix)) {
                            warning.addActivity(new ActivityEntry(activity.name));
                            break;
                        }
                    }
                }
            }
            try {
                // True only when the reported installer is the Play Store package; a null
                // installer gives false.
                warning.gplayInstalled = "com.android.vending".equals(pm.getInstallerPackageName(p.packageName));
            } catch (IllegalArgumentException e) {
                warning.gplayInstalled = false;
            }
            // An app is reported only for an ad activity or a dangerous permission; the Play Store
            // flag on its own never adds it.
            if (warning.activities.size() > 0 || warning.hasDangerousPermission()) {
                found.add(warning);
            }
        }
        // USB debugging is checked once, after the package loop, and adds at most one warning.
        if (AppUtils.isUsbDebuggingEnabled(this)) {
            found.add(new UsbWarning());
        }
        return found;
    }
}
