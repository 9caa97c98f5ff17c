/*
 * Starts MainActivity under Robolectric while ReplacementServerRule answers its network calls,
 * waits until the server has recorded exactly one "getDetailByImi" request, then reads
 * AppPreferences back. Firebase has to be set up before the activity is built, and the main looper
 * has to be drained after the request so the activity's handling of the answer has run before the
 * store is read.
 */
package com.ralrorex.ralrorexThumb2Thief.fragments;

import static com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule;
import com.ralrorex.ralrorexThumb2Thief.activity.MainActivity;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.models.LicenseInfo;
import com.ralrorex.replacement.ReplacementServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's licence lookup reaches the licence server, which refuses: nothing is stored. */
@RunWith(RobolectricTestRunner.class)
public class LicenceLookupTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    // Robolectric creates no manifest provider at start; this runs the FirebaseInitProvider the app declares.
    @Before
    public void initFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrorex.ralrorexThumb2Thief.firebaseinitprovider");
    }

    @Test
    public void refusedLookupStoresNoLicence() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A count of exactly 1 shows the lookup was sent once; the sleep and the idle that follow
        // give the answer time to come back and be handled on the main thread before the
        // assertions.
        waitUntil(() -> ReplacementServer.received("getDetailByImi").size() == 1);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // A refused lookup is expected to leave every field as an empty string, not null, and the
        // registration invalid.
        AppPreferences store = new AppPreferences(home);
        LicenseInfo info = store.getDeviceRegistration();
        assertEquals("", info.key);
        assertEquals("", info.endDate);
        assertEquals("", store.getDays());
        assertFalse(store.isRegistrationValid());
    }
}
