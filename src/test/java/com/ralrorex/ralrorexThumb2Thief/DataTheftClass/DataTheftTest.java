package com.ralrorex.ralrorexThumb2Thief.DataTheftClass;

import static com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataTheftTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    // Robolectric creates no manifest provider at start; this runs the PicassoProvider the app declares.
    @Before
    public void initPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ralrorex.ralrorexThumb2Thief.com.squareup.picasso");
    }

    /** Enters the e-mail, taps check and opens the result screen it starts, once its answer is in. */
    DataTherftResultActivity check(String email) throws Exception {
        DatatheftEnterActivity enter = Robolectric.buildActivity(DatatheftEnterActivity.class).setup().get();
        enter.emailInput.setText(email);
        enter.checkButton.performClick();
        // Robolectric only records started activities, so the result screen is built here from the
        // recorded Intent with its email extra.
        Intent started = shadowOf(enter).getNextStartedActivity();
        DataTherftResultActivity result = Robolectric.buildActivity(DataTherftResultActivity.class, started).setup().get();
        // Blocks until the dialog is dismissed, which in these tests happens after a server answer
        // or an error.
        waitUntil(() -> !result.progressDialog.isShowing());
        return result;
    }

    @Test
    public void breachedEmailListsItsBreaches() throws Exception {
        DataTherftResultActivity result = check("breached@mail.example");
        assertEquals(View.VISIBLE, result.resultsList.getVisibility());
        assertEquals(View.GONE, result.noDataImage.getVisibility());
        assertEquals(2, result.resultsList.getAdapter().getItemCount());
        // A RecyclerView makes no child views until it is measured and laid out; the 1000x2000
        // area gives room for the first row, so getChildAt(0) exists.
        result.resultsList.measure(0, 0);
        result.resultsList.layout(0, 0, 1000, 2000);
        TextView firstName = result.resultsList.getChildAt(0).findViewById(R.id.app_name);
        assertEquals("ExampleShop", firstName.getText().toString());
    }

    @Test
    public void cleanEmailShowsNoData() throws Exception {
        DataTherftResultActivity result = check("clean@mail.example");
        assertEquals(View.VISIBLE, result.noDataImage.getVisibility());
        assertEquals(View.GONE, result.resultsList.getVisibility());
    }

    @Test
    public void addressIsCheckedTrimmedAndNeedsADotInItsDomain() {
        DatatheftEnterActivity enter = Robolectric.buildActivity(DatatheftEnterActivity.class).setup().get();
        enter.emailInput.setText("user@nodot");
        enter.checkButton.performClick();
        // "user@nodot" has no dot after the @, so nothing is started.
        assertEquals(null, shadowOf(enter).getNextStartedActivity());
        enter.emailInput.setText("breached@mail.example ");
        enter.checkButton.performClick();
        // The trailing space is stripped before the address goes into the email extra.
        assertEquals("breached@mail.example", shadowOf(enter).getNextStartedActivity().getStringExtra("email"));
    }

    @Test
    public void badInputServerDownAndOfflineTellUser() throws Exception {
        DatatheftEnterActivity enter = Robolectric.buildActivity(DatatheftEnterActivity.class).setup().get();
        enter.emailInput.setText("no-at-sign");
        enter.checkButton.performClick();
        assertEquals("Please enter valid email address", ShadowToast.getTextOfLatestToast());

        // Port 1 on localhost is expected to refuse the connection, standing for a server that is
        // down; BASE_URL is static, so the change holds for the rest of this test.
        AppConstants.BASE_URL = "http://127.0.0.1:1/";
        DataTherftResultActivity down = check("breached@mail.example");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error.."));
        // After an error the no-data image stays hidden, unlike in the clean-address case.
        assertEquals(View.GONE, down.noDataImage.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) enter.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the toast shows the network_connection string, the same one
        // NetworkUtils.checkConnection shows when isNetworkAvailable is false.
        shadowOf(cm).setActiveNetworkInfo(null);
        enter.emailInput.setText("breached@mail.example");
        enter.checkButton.performClick();
        assertEquals(enter.getString(R.string.network_connection), ShadowToast.getTextOfLatestToast());
    }
}
