/*
 * Robolectric checks of the home screen. startsOnHomeScreen walks every visible view, prints the
 * texts it finds and requires four tile labels among them. eachTileOpensItsScreen clicks each tile
 * in turn, matches the started intent to the expected activity, then builds that activity from the
 * same intent and requires it to stay open. Before each test, the Firebase provider is set up and
 * the server rule is applied around it.
 */
package com.ralrorex.ralrorexThumb2Thief.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrorex.ralrorexThumb2Thief.AntiVirus.MonitorShieldService;
import com.ralrorex.ralrorexThumb2Thief.Battery.BatterySaver;
import com.ralrorex.ralrorexThumb2Thief.Intruder.IntruderActivity;
import com.ralrorex.ralrorexThumb2Thief.NewDesign.AntivirusNewActivity;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule;
import com.ralrorex.ralrorexThumb2Thief.WebPanel.WebAdminPannelActivity;
import com.ralrorex.ralrorexThumb2Thief.WifiSecurity.PreferencesActivity;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app starts on its home screen, and each home tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @Rule
    public final ReplacementServerRule server = new ReplacementServerRule();

    /** Robolectric creates no manifest provider: start Firebase as the app's FirebaseInitProvider does. */
    @Before
    public void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrorex.ralrorexThumb2Thief.firebaseinitprovider");
    }

    /** Also the README's start command: prints what the home screen shows. */
    @Test
    public void startsOnHomeScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        // Starting from the decor view searches the whole window, not only the content layout.
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Home screen: " + String.join(" | ", texts));
        for (String tile : new String[] {"Virus Scan", "Wi-Fi Security", "Anti-Theft", "Intruder Selfie"}) {
            // The tile label is the failure message, so a failure names the missing tile.
            assertTrue(tile, texts.contains(tile));
        }
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Each row pairs a clickable view id with the activity class its click must start; the
        // Object array mixes Integer and Class, hence the casts in the loop.
        Object[][] tiles = {
                {R.id.virus_scan, AntivirusNewActivity.class},
                {R.id.wifi_security, PreferencesActivity.class},
                {R.id.inturder, IntruderActivity.class},
                {R.id.passcode_layout, ChangePasscodeActivity.class},
                {R.id.web_pannel, WebAdminPannelActivity.class},
                {R.id.battery_saver, BatterySaver.class},
                {R.id.cooling_layout, CoolingCupActivity.class},
                {R.id.sms_commane_layout, SmsCommandActivity.class},
                {R.id.locker_install_layout, DowanlodappActivity.class},
        };
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands a bound connection the binder registered for the service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MonitorShieldService.class),
                Robolectric.setupService(MonitorShieldService.class).onBind(null));
        // Built after the binding is registered, so a bind the home screen makes during setup
        // already receives the service's binder.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            // Taking the intent removes it from the queue, so each pass sees only what its own
            // click started.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull("tile opens nothing: " + tile[1], started);
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) tile[1], started).setup().get();
            // A screen that finishes itself during create, start or resume fails here.
            assertFalse(screen.isFinishing());
        }
    }

    /**
     * Depth-first walk in child order; a view that is not VISIBLE is skipped together with its
     * whole subtree, and empty texts are left out; buttons count too, being TextView subclasses.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
