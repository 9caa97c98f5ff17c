package com.ralrorex.ralrorexThumb2Thief.NewAntihacking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.phishingpack.ScanningActiivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScaningActivityTest {

    /** Lets Lottie load its compositions off the main thread, then runs the main looper for ms. */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void stagesRunInTurnThenOpenTheResults() throws InterruptedException {
        ScaningActivity activity = Robolectric.buildActivity(ScaningActivity.class).setup().get();
        LottieAnimationView virus = activity.findViewById(R.id.virus_scan_lotiani);
        LottieAnimationView vulnerabilities = activity.findViewById(R.id.vulnerabilities_lotiani);
        LottieAnimationView privacy = activity.findViewById(R.id.privacy_lotiani);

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
    public void backStopsTheScan() throws InterruptedException {
        ScaningActivity activity = Robolectric.buildActivity(ScaningActivity.class).setup().get();
        run(1000);

        activity.findViewById(R.id.back).performClick();
        run(8000);

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
