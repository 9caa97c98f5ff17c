/*
 * Robolectric checks of the passcode change flow: first the current code, then a new code, then
 * its confirmation, with the passcode held in AppPreferences. The enter helper types each digit on
 * the keypad buttons and presses ok, and label reads the prompt, so each step is driven the way a
 * user would drive it. A freshly built activity always starts at the current-code step.
 */
package com.ralrorex.ralrorexThumb2Thief.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasscodeActivityTest {
    /**
     * Indexes match digits, so a character maps to its button by subtracting '0'; for example '7'
     * gives index 7, R.id.seven.
     */
    private static final int[] KEYS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
            R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};
    private AppPreferences store;

    @Before
    public void setUp() {
        store = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    private static void enter(ChangePasscodeActivity a, String code) {
        // Only digit strings fit; any other character gives an index outside 0 to 9 and throws
        // ArrayIndexOutOfBoundsException.
        for (char c : code.toCharArray()) a.findViewById(KEYS[c - '0']).performClick();
        a.findViewById(R.id.ok).performClick();
    }

    private static String label(ChangePasscodeActivity a) {
        return ((TextView) a.findViewById(R.id.tvpin)).getText().toString();
    }

    @Test
    public void setsAndConfirmsFirstPasscode() {
        ChangePasscodeActivity a = Robolectric.buildActivity(ChangePasscodeActivity.class).setup().get();
        enter(a, "");                       // no passcode stored yet: the empty current code matches
        assertEquals("Enter a new passcode", label(a));
        enter(a, "1234");
        assertEquals("Re-enter the passcode", label(a));
        enter(a, "1234");
        assertEquals("1234", store.getPasscode());
        // A matching confirmation stores the code, shows the "Right passcode." toast and finishes
        // the screen.
        assertEquals("Right passcode.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void changesPasscodeAfterAMismatchedConfirmation() {
        store.setPasscode("1234");
        ChangePasscodeActivity a = Robolectric.buildActivity(ChangePasscodeActivity.class).setup().get();
        assertEquals("Change passcode", label(a));
        enter(a, "1234");
        // The current code 1234 is accepted, 5678 is given as the new code, and 0000 is a
        // confirmation that does not match it.
        enter(a, "5678");
        enter(a, "0000");
        assertEquals("Re-enter your passcode", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", store.getPasscode());   // not changed before it is confirmed
        // After a mismatch the screen stays open at the confirmation step, so re-entering 5678
        // confirms without starting over.
        assertFalse(a.isFinishing());
        enter(a, "5678");
        assertEquals("5678", store.getPasscode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongCurrentPasscodeIsRefusedAndCleared() {
        store.setPasscode("1234");
        ChangePasscodeActivity a = Robolectric.buildActivity(ChangePasscodeActivity.class).setup().get();
        a.findViewById(R.id.nine).performClick();
        // The cross key erases the last typed digit, so the code entered next is 1239 and not
        // 91239.
        a.findViewById(R.id.cross).performClick();   // erase the 9
        enter(a, "1239");
        assertEquals("Please enter right passcode", ShadowToast.getTextOfLatestToast());
        // A refused current code also clears the typed digits from the firstcode field.
        assertEquals("", ((TextView) a.findViewById(R.id.firstcode)).getText().toString());
        assertEquals("Change passcode", label(a));
        assertEquals("1234", store.getPasscode());
        assertFalse(a.isFinishing());
    }

    @Test
    public void reopenedScreenAsksForTheCurrentPasscodeAgain() {
        store.setPasscode("1234");
        // The first instance gets past the current-code step; the next instance starts again at
        // that step, so 5678 is refused there.
        enter(Robolectric.buildActivity(ChangePasscodeActivity.class).setup().get(), "1234");
        ChangePasscodeActivity a = Robolectric.buildActivity(ChangePasscodeActivity.class).setup().get();
        enter(a, "5678");
        assertEquals("Please enter right passcode", ShadowToast.getTextOfLatestToast());
        assertEquals("Change passcode", label(a));
    }
}
