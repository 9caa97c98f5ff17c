/*
 * Checks what a tap on NetworkStartActivity's main view does, depending on connectivity. Online,
 * it starts MainActivityNetwoork and finishes itself. Offline, it stays open and shows a toast.
 */
package com.ralrorex.ralrorexThumb2Thief.NewAntihacking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ralrorex.ralrorexThumb2Thief.PackageAnimation.MainActivityNetwoork;
import com.ralrorex.ralrorexThumb2Thief.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkStartActivityTest {

    @Test
    public void tapOpensTheNetworkCheckWhenOnline() {
        // No connectivity is set here, so the test relies on Robolectric's default
        // ConnectivityManager shadow reporting an active network.
        NetworkStartActivity activity = Robolectric.buildActivity(NetworkStartActivity.class).setup().get();

        activity.findViewById(R.id.main_view).performClick();

        assertEquals(MainActivityNetwoork.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapTellsTheUserWhenOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is cleared before the activity is built, so the later click
        // finds no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        NetworkStartActivity activity = Robolectric.buildActivity(NetworkStartActivity.class).setup().get();

        activity.findViewById(R.id.main_view).performClick();

        // No started intent and no finishing together show the user stays on this screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }
}
