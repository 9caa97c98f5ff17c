/*
 * Checks AntiHackingHome. Each tile in the table must start its screen with exactly
 * FLAG_ACTIVITY_SINGLE_TOP, run a click animation on the tile, and set enter_anim and left_anim as
 * the pending transition. The safe-guard switch must show the stored safeGaurd preference.
 */
package com.ralrorex.ralrorexThumb2Thief.NewAntihacking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.ralrorex.ralrorexThumb2Thief.DataTheftClass.DatatheftEnterActivity;
import com.ralrorex.ralrorexThumb2Thief.DeviceStatus.DeviceStatusActivity;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.SafePay.SafePayMainActivity;
import com.ralrorex.ralrorexThumb2Thief.SecurePassword.SecurePasswordActivity;
import com.ralrorex.ralrorexThumb2Thief.SocialMediaCheck.SocialMediaActivity;
import com.ralrorex.ralrorexThumb2Thief.WebSecurity.WebUrlSafeActivity;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.AllpermissionActivity;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.floating.FloatingEnableActivity;
import com.ralrorex.ralrorexThumb2Thief.phishingpack.HiddenAppActivity;
import com.ralrorex.ralrorexThumb2Thief.phishingpack.PhishingMainActivity;
import com.ralrorex.ralrorexThumb2Thief.phishingpack.adDetectorActivity;
import com.ralrorex.ralrorexThumb2Thief.phishingpack.searlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AntiHackingHomeTest {

    @Test
    public void everyTileOpensItsScreenWithClickAnimationAndTransition() {
        AntiHackingHome home = Robolectric.buildActivity(AntiHackingHome.class).setup().get();
        // Pairs each tile's view id with the activity it must open; tiles left out of this table
        // are not checked.
        Object[][] tiles = {
                {R.id.anti_phishing_layout, PhishingMainActivity.class},
                {R.id.web_layout, WebUrlSafeActivity.class},
                {R.id.hiddenapps, HiddenAppActivity.class},
                {R.id.add_detector, adDetectorActivity.class},
                {R.id.secure_button_layout, searlockActivity.class},
                {R.id.app_scan, ScaningActivity.class},
                {R.id.device_status, DeviceStatusActivity.class},
                {R.id.taptosearch, FloatingEnableActivity.class},
                {R.id.social_media_checker, SocialMediaActivity.class},
                {R.id.network_layout, NetworkStartActivity.class},
                {R.id.datatheft_layout, DatatheftEnterActivity.class},
                {R.id.permission_layout, AllpermissionActivity.class},
                {R.id.secure_password, SecurePasswordActivity.class},
                {R.id.safe_payment_app, SafePayMainActivity.class},
        };
        ShadowActivity shadow = shadowOf(home);
        for (Object[] tile : tiles) {
            View view = home.findViewById((Integer) tile[0]);
            // performClick returns true only when a click listener is set, so a tile without one
            // fails here.
            assertTrue(view.performClick());
            // getNextStartedActivity removes the recorded Intent, so each pass sees only its own
            // tile's start.
            Intent next = shadow.getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            // Flags are compared exactly, so any extra flag on the Intent fails the test.
            assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
            assertNotNull(view.getAnimation());
            // The pending transition is overwritten on each click, so it is checked again for
            // every tile.
            assertEquals(R.anim.enter_anim, shadow.getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.left_anim, shadow.getPendingTransitionExitAnimationResourceId());
        }
    }

    @Test
    public void safeGuardSwitchShowsStoredValue() {
        AntiHackingHome off = Robolectric.buildActivity(AntiHackingHome.class).setup().get();
        // Nothing is stored yet, so the switch shows false.
        assertEquals(false, ((Switch) off.findViewById(R.id.safe_gurad_switch)).isChecked());

        // commit writes synchronously, so the activity built next reads the stored true.
        new AppPreferences(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("safeGaurd", true).commit();
        AntiHackingHome on = Robolectric.buildActivity(AntiHackingHome.class).setup().get();
        assertEquals(true, ((Switch) on.findViewById(R.id.safe_gurad_switch)).isChecked());
    }
}
