/*
 * Robolectric checks of the Wi-Fi security screens. The preferences screen's two switches write
 * flags to the "local" shared preferences, and a fresh instance of the screen restores them from
 * there. Its notice row starts the location notice screen, which in turn opens the system location
 * settings. The trust question screen stores each answer under the network's BSSID in the
 * "WifiSecurity" preferences. Preferences outlive each activity instance within a test, which lets
 * a second instance be checked against what the first one wrote.
 */
package com.ralrorex.ralrorexThumb2Thief.WifiSecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.Switch;
import android.widget.TextView;

import com.ralrorex.ralrorexThumb2Thief.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WifiSecurityTest {

    @Test
    public void switchesStoreTheirFlagsAndActOnConfiguredNetworks() {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // A configured network is added and enabled without disabling others, so the privacy
        // switch has a network to act on; the assertion after the click checks it is still
        // enabled.
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"home\"";
        int id = wifi.addNetwork(home);
        wifi.enableNetwork(id, false);

        PreferencesActivity a = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SharedPreferences prefs = app.getSharedPreferences("local", Context.MODE_PRIVATE);
        ((Switch) a.findViewById(R.id.privicy_procation)).performClick();
        // The first click turns the privacy switch on, so its flag must read true even against a
        // false default.
        assertTrue(prefs.getBoolean("wifiProcation", false));
        assertTrue(shadowOf(wifi).isNetworkEnabled(id));
        ((Switch) a.findViewById(R.id.data_procation)).performClick();
        assertTrue(prefs.getBoolean("wifidataProtection", false));
        ((Switch) a.findViewById(R.id.privicy_procation)).performClick();
        // The second click turns it off; the default of true makes this pass only if false was
        // actually written.
        assertFalse(prefs.getBoolean("wifiProcation", true));

        // A new instance must take both switch states from the stored flags: privacy off after its
        // two clicks, data on after one.
        PreferencesActivity again = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.privicy_procation)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.data_procation)).isChecked());
        // The location notice row starts LocationNoticeActivity, checked by the class name in the
        // next started intent.
        again.findViewById(R.id.location_notice).performClick();
        assertEquals(LocationNoticeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationNoticeShowsItsPreferencesAndOpensLocationSettings() {
        LocationNoticeActivity a = Robolectric.buildActivity(LocationNoticeActivity.class).setup().get();
        // The preference fragment is looked up by its container id and must hold a preference
        // keyed "location_notice".
        PreferenceFragment prefs = (PreferenceFragment) a.getFragmentManager().findFragmentById(R.id.inflatable_locationprefs);
        assertNotNull(prefs.findPreference("location_notice"));
        a.findViewById(R.id.location_settings).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void answersReachPermissionChangeReceiver() {
        SharedPreferences answers = RuntimeEnvironment.getApplication().getSharedPreferences("WifiSecurity", Context.MODE_PRIVATE);
        // Each case is SSID, BSSID and answer, so one pass covers "yes" and one covers "no".
        String[][] cases = {{"cafe", "00:11:22:33:44:55", "yes"}, {"airport", "66:77:88:99:aa:bb", "no"}};
        for (String[] c : cases) {
            Intent ask = new Intent(RuntimeEnvironment.getApplication(), AskPermissionActivity.class)
                    .putExtra("SSID", c[0]).putExtra("BSSID", c[1]);
            AskPermissionActivity a = Robolectric.buildActivity(AskPermissionActivity.class, ask).setup().get();
            assertEquals("Do you trust the Wi-Fi network " + c[0] + "?",
                    ((TextView) a.findViewById(R.id.networkQuestion)).getText().toString());
            a.findViewById(c[2].equals("yes") ? R.id.yesButton : R.id.noButton).performClick();
            // Runs whatever was posted to the main looper before the finishing state and the
            // stored answer are read.
            ShadowLooper.idleMainLooper();
            assertTrue(a.isFinishing());
            assertTrue(answers.contains(c[1]));
            // The answer is kept as a boolean keyed by BSSID, not SSID; the contains check above
            // is what keeps the "no" case from passing on the false default alone.
            assertEquals(c[2].equals("yes"), answers.getBoolean(c[1], false));
        }
    }
}
