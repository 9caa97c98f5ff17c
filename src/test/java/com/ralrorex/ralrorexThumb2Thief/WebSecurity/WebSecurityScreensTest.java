/*
 * Tests WebUrlSafeActivity and AddWebSecurityUrlActivity against the server from
 * ReplacementServerRule. Before each test, a LicenseInfo with first field "7" is stored.
 * addWebsite goes from the list's add button to the add screen, submits one name and waits for the
 * "Website added" toast. A freshly built list then loads the sites from the server, and deleting a
 * row starts a new list with one row fewer. A stopped server leaves the add form open with an
 * error toast.
 */
package com.ralrorex.ralrorexThumb2Thief.WebSecurity;

import static com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.models.LicenseInfo;
import com.ralrorex.replacement.ReplacementServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The web-security screens against the running replacement server. */
@RunWith(RobolectricTestRunner.class)
public class WebSecurityScreensTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    @Before
    public void registeredUser() {
        // The stored registration record names the user (no licence key).
        new AppPreferences(RuntimeEnvironment.getApplication()).saveDeviceRegistration(new LicenseInfo("7", "", "", "", ""));
    }

    /**
     * This consumes the started intent, so it must be called once per hand-off.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void addWebsite(WebUrlSafeActivity list, String name) throws Exception {
        list.findViewById(R.id.add_websites).performClick();
        // The add screen is built from the intent the list started, so it gets the list's extras.
        AddWebSecurityUrlActivity add = Robolectric.buildActivity(AddWebSecurityUrlActivity.class, next(list)).setup().get();
        ((EditText) add.findViewById(R.id.enter_website)).setText(name);
        add.findViewById(R.id.button_add_web).performClick();
        // The add request is answered on another thread, so the test waits for the screen to
        // finish before checking the toast.
        waitUntil(add::isFinishing);
        assertEquals("Website added", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits until the adapter shows exactly count rows, then lays the view out by hand. Without
     * that layout, findViewHolderForAdapterPosition returns null and rowText fails.
     */
    private static RecyclerView shownList(WebUrlSafeActivity list, int count) throws Exception {
        RecyclerView recycler = list.findViewById(R.id.url_data_recycler);
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == count);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler;
    }

    private static String rowText(RecyclerView recycler, int position, int id) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void addTwoWebsitesListThemAndDeleteOne() throws Exception {
        WebUrlSafeActivity list = Robolectric.buildActivity(WebUrlSafeActivity.class).setup().get();
        addWebsite(list, "example.com");
        addWebsite(list, "shop.example.org");

        // A new list activity is built after both adds, so its load from the server includes both
        // sites.
        list = Robolectric.buildActivity(WebUrlSafeActivity.class).setup().get();
        RecyclerView recycler = shownList(list, 2);
        assertEquals("example.com", rowText(recycler, 0, R.id.get_text_title));
        // title_text shows the first letter of the site name, here "e".
        assertEquals("e", rowText(recycler, 0, R.id.title_text));
        assertEquals("shop.example.org", rowText(recycler, 1, R.id.get_text_title));

        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_data).performClick();
        // The lambda below needs an effectively final variable, and list is reassigned, hence the
        // copy.
        WebUrlSafeActivity first = list;
        // peekNextStartedActivity waits without consuming, so next(first) below still receives the
        // intent.
        waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        list = Robolectric.buildActivity(WebUrlSafeActivity.class, next(first)).setup().get();
        recycler = shownList(list, 1);
        assertEquals("shop.example.org", rowText(recycler, 0, R.id.get_text_title));
    }

    @Test
    public void serverDownShowsTheErrorAndKeepsTheForm() throws Exception {
        // The server is stopped before the activity is built, so the add request has nothing to
        // reach.
        ReplacementServer.stop();
        AddWebSecurityUrlActivity add = Robolectric.buildActivity(AddWebSecurityUrlActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.enter_website)).setText("example.com");
        add.findViewById(R.id.button_add_web).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failure toast begins with "Error.." and the form stays open for another try.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error.."));
        assertFalse(add.isFinishing());
    }
}
