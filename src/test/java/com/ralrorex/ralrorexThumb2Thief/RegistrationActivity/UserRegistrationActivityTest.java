/*
 * Exercises UserRegistrationActivity against the server from ReplacementServerRule, after Firebase
 * is initialised by hand. fill() builds a fresh activity, types the six fields (mobile is always
 * 9876543210) and taps register, so each call is one submission. Results are read from the next
 * started intent, the latest toast, field errors, progressDialog and AppPreferences. The tests
 * cover a new registration and then a duplicate email, a refused referral code, local validation
 * errors, a failing server and no network.
 */
package com.ralrorex.ralrorexThumb2Thief.RegistrationActivity;

import static com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserRegistrationActivityTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    // Robolectric creates no manifest provider at start; this runs the FirebaseInitProvider the app declares.
    @Before
    public void initFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrorex.ralrorexThumb2Thief.firebaseinitprovider");
    }

    /**
     * Returns right after the click. Local validation results are visible at once, but anything
     * that depends on the server answer needs waitUntil afterwards.
     */
    UserRegistrationActivity fill(String email, String password, String alternate, String storeId, String referral) {
        UserRegistrationActivity activity = Robolectric.buildActivity(UserRegistrationActivity.class).setup().get();
        activity.emailField.setText(email);
        activity.passwordField.setText(password);
        activity.mobileField.setText("9876543210");
        activity.alternateNumberField.setText(alternate);
        activity.storeIdField.setText(storeId);
        activity.referralCodeField.setText(referral);
        activity.registerButton.performClick();
        return activity;
    }

    Intent nextStarted(UserRegistrationActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void registersNewUserThenRefusesSameEmail() throws Exception {
        // An alternate number and store id S1 that pass validation, with an empty referral, make a
        // complete registration.
        UserRegistrationActivity first = fill("new.user@example.com", "secret1", "9123456780", "S1", "");
        waitUntil(first::isFinishing);
        // No activation key is ever stored, so a registration ends on the licence-key screen.
        assertEquals(RegisterKey.class.getName(), nextStarted(first).getComponent().getClassName());
        // The licence-expiry toast comes with the redirect to RegisterKey.
        assertEquals(first.getString(R.string.licience_expire), ShadowToast.getTextOfLatestToast());
        // Preferences are read through the activity's context. They hold the email as the
        // registration id, the password, and a device registration whose key is empty.
        AppPreferences prefs = new AppPreferences(first);
        assertEquals("new.user@example.com", prefs.getUserRegistrationId());
        assertEquals("secret1", prefs.getUserRegistrationPassword());
        assertEquals("", prefs.getDeviceRegistration().key);

        // Reset so the waitUntil below waits for the second submission's toast, not the licence
        // toast left from the first.
        ShadowToast.reset();
        UserRegistrationActivity second = fill("new.user@example.com", "other", "9123456780", "", "");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This e-mail id is already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        // The password is still secret1, so the refused duplicate did not overwrite the stored
        // credentials.
        assertEquals("secret1", prefs.getUserRegistrationPassword());
    }

    @Test
    public void referralKeyIsRefusedAndNothingStored() throws Exception {
        // Store id is left empty and only the referral code is set, so the refusal comes from the
        // referral.
        UserRegistrationActivity activity = fill("ref.user@example.com", "secret", "9123456780", "", "SHOP42");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This referral code can't be activated", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // An empty registration id confirms that nothing was saved after the refusal.
        assertEquals("", new AppPreferences(activity).getUserRegistrationId());
    }

    @Test
    public void formErrorsKeepUserOnForm() {
        // An all-empty form raises errors on email, password and alternate number. Empty store id
        // and referral are accepted in the other submissions of these tests.
        UserRegistrationActivity empty = fill("", "", "", "", "");
        assertEquals(empty.getString(R.string.emailid_value), empty.emailField.getError().toString());
        assertEquals(empty.getString(R.string.passwordvalidt), empty.passwordField.getError().toString());
        assertEquals(empty.getString(R.string.alertnet_number_hint), empty.alternateNumberField.getError().toString());

        UserRegistrationActivity badEmail = fill("not-an-email", "pw", "9123456780", "", "");
        assertEquals(badEmail.getString(R.string.emailid_validtate), badEmail.emailField.getError().toString());

        // A store id with symbols is rejected by a toast, not by a field error.
        UserRegistrationActivity badStore = fill("a@example.com", "pw", "9123456780", "S#1!", "");
        assertEquals("Please Enter Valid Store Id", ShadowToast.getTextOfLatestToast());
        for (UserRegistrationActivity activity : new UserRegistrationActivity[]{empty, badEmail, badStore}) {
            // progressDialog stays null for all three forms, so validation stopped each submission
            // before any request was made.
            assertNull(activity.progressDialog);
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void serverDownOrNoNetworkTellsUser() throws Exception {
        AppConstants.BASE_URL = "http://127.0.0.1:1/";
        UserRegistrationActivity down = fill("a@example.com", "pw", "9123456780", "", "");
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // When the server cannot be reached, the please_try toast shows and the form stays open.
        assertEquals(down.getString(R.string.please_try), ShadowToast.getTextOfLatestToast());
        assertFalse(down.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) down.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is removed on the same ConnectivityManager the activities use, so the
        // next submission sees no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        UserRegistrationActivity offline = fill("a@example.com", "pw", "9123456780", "", "");
        assertEquals(offline.getString(R.string.network_connection), ShadowToast.getTextOfLatestToast());
        // The no-network check fires before any progress dialog is created.
        assertNull(offline.progressDialog);
    }
}
