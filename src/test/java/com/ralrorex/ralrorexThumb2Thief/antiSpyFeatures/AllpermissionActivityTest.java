/*
 * Robolectric checks of the anti-spy permission browser, using packages installed through the
 * shadow package manager. All three fragments are swapped into the same container. The app list
 * opens an app's details with its requested permissions, a permission opens the list of apps
 * requesting it, ignore returns to the app list, and uninstall opens the system's app details
 * settings. Both helpers idle the main looper before reading, so that pending fragment
 * transactions and list layouts have run.
 */
package com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.fragments.AllAppsFragment;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.fragments.AppDetailsFragment;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.fragments.AppsByPermFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllpermissionActivityTest {

    /**
     * Builds the smallest PackageInfo the screens read; setting nonLocalizedLabel lets the label
     * load without resources, and requestedPermissions is what the details list shows.
     */
    private static void install(String packageName, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = permissions;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Only rows currently laid out as children are searched; a row is either a TextView itself or
     * holds a packagename TextView, and a missing row throws, so callers get a row or a failure.
     */
    private static View rowWithText(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.packagename);
            if (text.equals(label.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Returns whatever fragment occupies the permission container once committed transactions have
     * run.
     */
    private static Fragment shown(AllpermissionActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.permission_container);
    }

    @Test
    public void appOpensItsPermissionsAndPermissionOpensTheAppsRequestingIt() {
        install("com.example.spycam", "Spy Cam", "android.permission.CAMERA");
        install("com.example.notes", "Notes", "android.permission.INTERNET");
        AllpermissionActivity activity = Robolectric.buildActivity(AllpermissionActivity.class).setup().get();

        Fragment all = shown(activity);
        assertTrue(all instanceof AllAppsFragment);
        RecyclerView apps = all.getView().findViewById(R.id.all_recycle);
        // Apps are listed by package name rather than label; this lookup only requires that the
        // notes row exists.
        rowWithText(apps, "com.example.notes");
        rowWithText(apps, "com.example.spycam").performClick();

        Fragment details = shown(activity);
        assertTrue(details instanceof AppDetailsFragment);
        assertEquals("Spy Cam", ((TextView) details.getView().findViewById(R.id.tv_app_name)).getText().toString());
        RecyclerView permissions = details.getView().findViewById(R.id.rv_permissions);
        // Spy Cam requests one permission, so the list has one item.
        assertEquals(1, permissions.getAdapter().getItemCount());

        details.getView().findViewById(R.id.bt_uninstall_app).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets the app by a package: URI built from its package name.
        assertEquals(Uri.parse("package:com.example.spycam"), settings.getData());

        rowWithText(permissions, "android.permission.CAMERA").performClick();
        Fragment byPerm = shown(activity);
        assertTrue(byPerm instanceof AppsByPermFragment);
        RecyclerView holders = byPerm.getView().findViewById(R.id.appsByPerm_recycle);
        // Only Spy Cam requests CAMERA, so Notes, which requests INTERNET, is not listed.
        assertEquals(1, holders.getAdapter().getItemCount());
        assertNotNull(rowWithText(holders, "com.example.spycam"));
    }

    @Test
    public void ignoreGoesBackToTheAppList() {
        install("com.example.spycam", "Spy Cam", "android.permission.CAMERA");
        AllpermissionActivity activity = Robolectric.buildActivity(AllpermissionActivity.class).setup().get();
        rowWithText((RecyclerView) shown(activity).getView().findViewById(R.id.all_recycle), "com.example.spycam").performClick();

        // The ignore button on the details screen is pressed, after which the app list must be
        // back in the container.
        shown(activity).getView().findViewById(R.id.bt_ignore_app).performClick();

        assertTrue(shown(activity) instanceof AllAppsFragment);
    }
}
