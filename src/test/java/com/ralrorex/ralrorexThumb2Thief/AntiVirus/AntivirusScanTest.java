/*
 * Drives the antivirus feature under Robolectric. Three fake packages are installed: one
 * requesting camera and audio permissions, one with an activity under an ad-library package, and
 * one plain. The tests tap the app-scan card, read the result list, ignore and then un-ignore an
 * app, and inspect the ignored list. Fragments are replaced asynchronously, so waitFor polls the
 * FragmentManager while idling the main looper. Smaller tests cover WarningAdapter rows, the JSON
 * session file, IgnoredFragment.filterInstalled and the service's USB warning, which follows the
 * global ADB_ENABLED setting that setUp clears.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrorex.ralrorexThumb2Thief.NewDesign.AntivirusNewActivity;
import com.ralrorex.ralrorexThumb2Thief.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AntivirusScanTest {

    /**
     * Scans are compared as sorted name lists, so ADS comes before SPY, and CLEAN is never
     * expected to appear.
     */
    static final String SPY = "com.example.spy", ADS = "com.example.ads", CLEAN = "com.example.clean";
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Robolectric binds the app's own services for real only with this property.
        System.setProperty("robolectric.bindRealServices", "true");
        // ADB starts off, so the USB warning is absent by default; tests that need it switch the
        // setting on.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        install(SPY, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, null);
        install(ADS, null, "com.startapp.android.publish.AdsActivity");
        install(CLEAN, new String[]{"android.permission.INTERNET"}, "com.example.clean.MainActivity");
    }

    /**
     * permissions and activity may be null, in which case the package has no requested permissions
     * or no activities at all.
     */
    void install(String pkg, String[] permissions, String activity) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.requestedPermissions = permissions;
        if (activity != null) {
            ActivityInfo ai = new ActivityInfo();
            ai.name = activity;
            ai.packageName = pkg;
            ai.applicationInfo = info.applicationInfo;
            info.activities = new ActivityInfo[]{ai};
        }
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Advances the main looper by 500 ms of fake time, running posted and delayed work due in that
     * window.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Tries up to 300 times, which is about 3 s of real sleep and 150 s of looper time, for a
     * resumed fragment under the tag that is not old. Passing the current fragment as old makes
     * the method wait for its replacement rather than return the stale one. The cast is unchecked,
     * so T must match the fragment's real type.
     */
    static <T extends Fragment> T waitFor(FragmentManager fm, String tag, Fragment old) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Fragment f = fm.findFragmentByTag(tag);
            if (f != null && f != old && f.isResumed()) return (T) f;
            // The real sleep lets work on other threads progress, and idle then runs whatever they
            // posted to the main thread.
            Thread.sleep(10);
            idle();
        }
        throw new AssertionError("no " + tag);
    }

    /** Taps the application scan card and returns the result fragment and its rows' names. */
    static List<String> scan(AntivirusNewActivity activity, ResultFragment[] result) throws InterruptedException {
        FragmentManager fm = activity.getSupportFragmentManager();
        activity.findViewById(R.id.card3).performClick();
        // Each scan puts a new ResultFragment under the same tag, which is why the current one is
        // passed as old.
        result[0] = waitFor(fm, "ResultFragmentTag", fm.findFragmentByTag("ResultFragmentTag"));
        return rows((ListView) result[0].getView().findViewById(R.id.resultList), R.id.nameAppIgnored);
    }

    /**
     * Each row view is built from the adapter with no convertView and one TextView is read from
     * it; sorting makes the result independent of the adapter's order.
     */
    static List<String> rows(ListView list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void scanShowsRiskyAppsAndTheIgnoredListWorks() throws Exception {
        AntivirusNewActivity activity = Robolectric.buildActivity(AntivirusNewActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Waits until the first fragment is resumed so its views, including the scan card, exist.
        waitFor(fm, "MainFragmentTag", null);
        ResultFragment[] result = new ResultFragment[1];
        // Only ADS and SPY are listed; CLEAN, which requests only INTERNET, is not.
        assertEquals(Arrays.asList(ADS, SPY), scan(activity, result));

        // Open the ad app's warning and ignore it.
        ListView list = (ListView) result[0].getView().findViewById(R.id.resultList);
        // Adapter order is not fixed, so the position of ADS is found from item 0's package name
        // before clicking.
        int ads = ((AppWarning) list.getAdapter().getItem(0)).packageName.equals(ADS) ? 0 : 1;
        list.performItemClick(null, ads, 0);
        InfoFragment info = waitFor(fm, "InfoFragmentTag", null);
        // rows sorts the titles, so this expected order must match their alphabetical order.
        assertEquals(Arrays.asList(activity.getString(R.string.title_ads), activity.getString(R.string.title_installedGPlay)),
                rows((ListView) info.getView().findViewById(R.id.infoList), R.id.titleWarning));
        info.getView().findViewById(R.id.ignoreButton).performClick();
        // Idling lets the ignore action finish before the rescan, which must then leave ADS out.
        idle();
        assertEquals(Arrays.asList(SPY), scan(activity, result));

        // Back to the main fragment, then the ignored list holds the ad app.
        for (int i = 0; i < 5 && !fm.findFragmentByTag("MainFragmentTag").isResumed(); i++) {
            activity.onBackPressed();
            idle();
        }
        fm.findFragmentByTag("MainFragmentTag").getView().findViewById(R.id.ignoredListButton).performClick();
        IgnoredFragment ignored = waitFor(fm, "IgnoredFragmentTag", null);
        ListView ignoredList = (ListView) ignored.getView().findViewById(R.id.ignoredList);
        assertEquals(Arrays.asList(ADS), rows(ignoredList, R.id.nameAppIgnored));
        // The counter is compared as literal text, so this assert depends on the default-language
        // string.
        assertEquals("Ignored apps: 1", ((TextView) ignored.getView().findViewById(R.id.ignoredCounterText)).getText().toString());

        // Un-ignore it: the list empties, and the next scan finds the ad app again.
        ignoredList.getAdapter().getView(0, null, ignoredList).findViewById(R.id.linearLayoutAdapter).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Both the service's in-memory store and a fresh store read from storage must be empty,
        // showing the removal was saved and not only applied in memory.
        assertEquals(0, activity.monitorService.ignoredStore.count());
        assertEquals(0, new IgnoredStore(context).count());
        assertEquals(Arrays.asList(ADS, SPY), scan(activity, result));
    }

    @Test
    public void ignoredListLeavesOutUninstalledApps() throws Exception {
        // The store is seeded before the activity starts, and one entry names a package that was
        // never installed.
        IgnoredStore store = new IgnoredStore(context);
        store.add(new AppWarning(SPY));
        store.add(new AppWarning("com.example.gone"));
        store.save();
        AntivirusNewActivity activity = Robolectric.buildActivity(AntivirusNewActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        waitFor(fm, "MainFragmentTag", null).getView().findViewById(R.id.ignoredListButton).performClick();
        IgnoredFragment ignored = waitFor(fm, "IgnoredFragmentTag", null);
        // Only SPY is shown and counted, so the uninstalled entry is left out of both the list and
        // the counter.
        assertEquals(Arrays.asList(SPY), rows((ListView) ignored.getView().findViewById(R.id.ignoredList), R.id.nameAppIgnored));
        assertEquals("Ignored apps: 1", ((TextView) ignored.getView().findViewById(R.id.ignoredCounterText)).getText().toString());
    }

    @Test
    public void warningAdapterHasARowPerKind() {
        AppWarning app = new AppWarning(SPY);
        app.addActivity(new ActivityEntry("com.startapp.android.publish.AdsActivity"));
        app.addPermission(new PermissionInfo("android.permission.CAMERA", 1));
        // With one ad activity and one permission there are 3 rows, including the Google Play row
        // shown while gplayInstalled is false; setting it true drops the count to 2.
        assertEquals(Arrays.asList(context.getString(R.string.title_ads), context.getString(R.string.access_camera_title),
                context.getString(R.string.title_installedGPlay)), titles(new WarningAdapter(context, app)));
        app.gplayInstalled = true;
        assertEquals(2, new WarningAdapter(context, app).getCount());
        assertEquals(Arrays.asList(context.getString(R.string.usb_title)), titles(new WarningAdapter(context, new UsbWarning())));
    }

    /**
     * Unlike rows, this keeps the adapter's order and passes a null parent.
     */
    static List<String> titles(WarningAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((TextView) adapter.getView(i, null, null).findViewById(R.id.titleWarning)).getText().toString());
        }
        return titles;
    }

    @Test
    public void warningsSurviveTheSessionFileAsJson() {
        // After save, a second ScanSession on the same context reads the warnings back, so
        // everything asserted below comes from storage.
        ScanSession session = new ScanSession(context);
        AppWarning app = new AppWarning(ADS);
        app.gplayInstalled = true;
        app.addActivity(new ActivityEntry("com.startapp.android.publish.AdsActivity"));
        app.addPermission(new PermissionInfo("android.permission.READ_SMS", 1));
        session.add(app);
        session.add(new UsbWarning());
        session.save();

        ScanSession read = new ScanSession(context);
        assertEquals(2, read.count());
        // contains relies on UsbWarning equality, so a freshly made instance matches the one read
        // back.
        assertTrue(read.warnings.contains(new UsbWarning()));
        for (Warning w : read.warnings) {
            if (w.getType() != Warning.WarningType.APP) continue;
            AppWarning back = (AppWarning) w;
            assertEquals(ADS, back.packageName);
            assertTrue(back.gplayInstalled);
            assertEquals("com.startapp.android.publish.AdsActivity", back.activities.iterator().next().packageName);
            PermissionInfo perm = back.permissions.iterator().next();
            assertEquals("android.permission.READ_SMS", perm.name);
            // hasDangerousPermission must still hold after the read, so the permission data it
            // uses survived the JSON.
            assertTrue(back.hasDangerousPermission());
        }
    }

    @Test
    public void filterInstalledKeepsInstalledAppsAndUsbOnlyWhileDebugging() {
        List<Warning> warnings = Arrays.asList(new AppWarning(SPY), new AppWarning("com.example.gone"), new UsbWarning());
        // With ADB off from setUp, only the installed app remains; the missing package and the USB
        // warning drop out.
        assertEquals(Arrays.asList(new AppWarning(SPY)), IgnoredFragment.filterInstalled(context, warnings));
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // With ADB on, the UsbWarning is kept after the installed app, in input order.
        assertEquals(Arrays.asList(new AppWarning(SPY), new UsbWarning()), IgnoredFragment.filterInstalled(context, warnings));
    }

    @Test
    public void usbWarningOnlyWhileAdbIsOn() {
        MonitorShieldService service = Robolectric.setupService(MonitorShieldService.class);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        // With ADB on, even an empty package list gives the USB warning.
        assertTrue(service.scanPackages(new ArrayList<PackageInfo>()).contains(new UsbWarning()));
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        List<PackageInfo> packages = new ArrayList<>();
        assertFalse(service.scanPackages(packages).contains(new UsbWarning()));
        // scanPackages fills the list it is passed, here with the three installed fixtures, as
        // well as returning warnings.
        assertEquals(3, packages.size());
    }
}
