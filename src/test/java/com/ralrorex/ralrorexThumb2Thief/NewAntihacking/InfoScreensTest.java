/*
 * Marks windows visible and pauses the Choreographer, so frame callbacks and animations advance
 * only as the main looper is idled. The upgrade-screen test expects its first section to start at
 * alpha 0 and, after 2 s of fake time, to reach full alpha and scale. The other tests check that
 * back buttons finish their activities and that the YouTube install tile opens a VIEW intent.
 */
package com.ralrorex.ralrorexThumb2Thief.NewAntihacking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ralrorex.ralrorexThumb2Thief.BackgroundYoutube.YoutubeDowloadActivity;
import com.ralrorex.ralrorexThumb2Thief.NewDesign.FaqActivity;
import com.ralrorex.ralrorexThumb2Thief.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** UpgradeAntihackingActivity, FaqActivity and YoutubeDowloadActivity. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /** The scroll listener runs on draw, which needs a visible window; frames follow the test clock. */
    @Before
    public void visibleWindows() {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void restore() {
        // The property is cleared so later tests in the same JVM get default window visibility.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    @Test
    public void upgradeScreenAnimatesInItsVisibleSectionsAndBackCloses() {
        UpgradeAntihackingActivity activity = Robolectric.buildActivity(UpgradeAntihackingActivity.class).setup().get();
        View first = activity.findViewById(R.id.antiphishing);
        assertEquals(0f, first.getAlpha(), 0.001f);

        // 40 steps of 50 ms give 2 s of looper time, enough for the entry animation to end at
        // alpha 1 and scale 1.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1f, first.getAlpha(), 0.001f);
        assertEquals(1f, first.getScaleX(), 0.001f);

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        // Back sets leave_anim as the enter animation of the pending transition.
        assertEquals(R.anim.leave_anim, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void faqBackCloses() {
        FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void youtubeInstallOpensTheDownloadLinkAndBackCloses() {
        YoutubeDowloadActivity activity = Robolectric.buildActivity(YoutubeDowloadActivity.class).setup().get();

        activity.findViewById(R.id.install_apk_layout).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Uri equality compares the full string, so the link must match character for character.
        assertEquals(Uri.parse("https://downloads.example//youtube/youtube"), view.getData());

        activity.findViewById(R.id.back_youtube).performClick();
        assertTrue(activity.isFinishing());
    }
}
