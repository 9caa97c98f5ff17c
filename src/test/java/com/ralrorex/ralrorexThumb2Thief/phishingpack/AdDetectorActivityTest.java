/*
 * Checks that adDetectorActivity lists only installed packages that declare an activity from an ad
 * SDK. Packages are added to Robolectric's shadow PackageManager before the activity is built.
 * With one AppLovin-based app and one plain app installed, the list has one row and the
 * empty-state text is hidden. With only the plain app installed, the list is empty and that text
 * is shown.
 */
package com.ralrorex.ralrorexThumb2Thief.phishingpack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDetectorActivityTest {

    /**
     * Builds a PackageInfo with exactly one activity and a non-localised label, so the row shows
     * the given label as written. Each test calls it before building the activity so the package
     * is already present when the list is filled.
     */
    static void install(String packageName, String label, String activityName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.name = activityName;
        activity.packageName = packageName;
        activity.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{activity};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void listsOnlyTheAppWithAnAdSdkActivity() {
        install("com.example.adgame", "Ad Game", "com.applovin.adview.AppLovinInterstitialActivity");
        install("com.example.notes", "Notes", "com.example.notes.MainActivity");

        adDetectorActivity activity = Robolectric.buildActivity(adDetectorActivity.class).setup().get();
        // Idling lets the RecyclerView lay out its rows, so getChildAt(0) returns the first row
        // instead of null.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.unknowlist);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Ad Game", ((TextView) row.findViewById(R.id.appname)).getText().toString());
        assertEquals("com.example.adgame", ((TextView) row.findViewById(R.id.packagename)).getText().toString());
        // With one matching app, the empty-state text add_text must be GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.add_text).getVisibility());
    }

    @Test
    public void showsEmptyTextWhenNoAppUsesAnAdSdk() {
        install("com.example.notes", "Notes", "com.example.notes.MainActivity");

        adDetectorActivity activity = Robolectric.buildActivity(adDetectorActivity.class).setup().get();

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.unknowlist)).getAdapter().getItemCount());
        // Only the adapter count and visibility are read here, so no looper idle or row layout is
        // needed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_text).getVisibility());
    }
}
