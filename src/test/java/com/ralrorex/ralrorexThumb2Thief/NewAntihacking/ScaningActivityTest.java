/*
 * Drives ScaningActivity on Robolectric's clock. Its three Lottie views (virus, vulnerabilities,
 * privacy) must play one after another, and the activity must then open ScanningActiivty and
 * finish. The back button must finish it without opening anything. The before-method runs ahead of
 * each build, and the run helper moves time forward so scheduled stages and animation frames fire
 * in order.
 */
package com.ralrorex.ralrorexThumb2Thief.NewAntihacking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.phishingpack.ScanningActiivty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScaningActivityTest {

    /**
     * Lottie plays only in a visible window, and over time only with system animations on; frames
     * follow the test clock.
     */
    @Before
    public void visibleWindowsAndAnimations() {
        // The property is cleared again in restore so it does not carry into other test classes in
        // the same JVM.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        // With the Choreographer paused, frames fire only as run() advances the main looper's
        // clock.
        ShadowChoreographer.setPaused(true);
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
    }

    @After
    public void restore() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    /**
     * Advances the main looper in 50 ms slices rather than one jump, so delayed posts and frames
     * run in time order. A value that is not a multiple of 50 rounds up: run(120) idles 150 ms. A
     * value of zero or less idles nothing.
     */
    private static void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void stagesRunInTurnThenOpenTheResults() {
        ScaningActivity activity = Robolectric.buildActivity(ScaningActivity.class).setup().get();
        LottieAnimationView virus = activity.findViewById(R.id.virus_scan_lotiani);
        LottieAnimationView vulnerabilities = activity.findViewById(R.id.vulnerabilities_lotiani);
        LottieAnimationView privacy = activity.findViewById(R.id.privacy_lotiani);

        // The checkpoints fall at 1 s (virus only), 3 s (vulnerabilities only) and 5 s (privacy).
        // By 7 s the results screen must have started. Each checkpoint sits inside a stage, not on
        // its boundary.
        run(1000);
        assertTrue(virus.isAnimating());
        assertFalse(vulnerabilities.isAnimating() || privacy.isAnimating());
        run(2000);
        assertTrue(vulnerabilities.isAnimating());
        assertFalse(virus.isAnimating() || privacy.isAnimating());
        run(2000);
        assertTrue(privacy.isAnimating());
        run(2000);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanningActiivty.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStopsTheScan() {
        ScaningActivity activity = Robolectric.buildActivity(ScaningActivity.class).setup().get();
        run(1000);

        // Back is tapped mid-scan, then 8 s are run. That is longer than the 7 s the full scan
        // took above, so any stage still scheduled would have started the results screen.
        activity.findViewById(R.id.back).performClick();
        run(8000);

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
