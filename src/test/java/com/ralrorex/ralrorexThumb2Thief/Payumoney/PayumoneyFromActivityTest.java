/*
 * Runs PayumoneyFromActivity against the server started by ReplacementServerRule. The form loads
 * the amount to pay from BASE_URL on another thread. Once that amount is set, the add button
 * starts PaymentNewActivity with pay_amount and the Activity extra the form was opened with, and
 * that screen sets RESULT_CANCELED. If the request fails, a NetworkCallFailure toast appears and
 * paying is refused.
 */
package com.ralrorex.ralrorexThumb2Thief.Payumoney;

import static com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayumoneyFromActivityTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    /**
     * Fills name, email and mobile after setup, once the views exist. The Activity extra is set
     * here so the gateway intent can be checked for it.
     */
    PayumoneyFromActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayumoneyFromActivity.class)
                .putExtra("Activity", "AntiHackingHome");
        PayumoneyFromActivity activity = Robolectric.buildActivity(PayumoneyFromActivity.class, intent).setup().get();
        activity.nameInput.setText("Asha");
        activity.emailInput.setText("asha@mail.example");
        activity.mobileInput.setText("9876543210");
        return activity;
    }

    @Test
    public void payingTheServerAmountOpensGatewayWhichAnswersUnpaid() throws Exception {
        PayumoneyFromActivity form = open();
        // payAmount starts as an empty string and is filled by the server answer, which is 499
        // here. waitUntil keeps idling the main looper until that answer is delivered.
        waitUntil(() -> !form.payAmount.isEmpty());
        assertEquals("499", form.payAmount);
        form.addButton.performClick();
        Intent gatewayIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(PaymentNewActivity.class.getName(), gatewayIntent.getComponent().getClassName());
        assertEquals("499", gatewayIntent.getStringExtra("pay_amount"));
        assertEquals("AntiHackingHome", gatewayIntent.getStringExtra("Activity"));

        PaymentNewActivity gateway = Robolectric.buildActivity(PaymentNewActivity.class, gatewayIntent).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gateway).getResultCode());
    }

    @Test
    public void serverDownLeavesNoAmountToPay() throws Exception {
        // This overrides the URL the rule just set, for this test only, because the rule sets it
        // again before each test. The request must fail, as the toast check below requires.
        AppConstants.BASE_URL = "http://127.0.0.1:1/";
        PayumoneyFromActivity form = open();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("NetworkCallFailure"));
        // With payAmount still empty, the click only shows a toast and starts nothing.
        form.addButton.performClick();
        assertEquals("Please try after some time", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
