/*
 * HomeFragment checked against the replacement server. addOffer posts offers to the server before
 * the home screen starts. startHome builds MainActivity and waits until its offers pager has an
 * adapter. The server records each request by endpoint, so the checks can count version reports
 * after one start and again after a second start.
 */
package com.ralrorex.ralrorexThumb2Thief.fragments;

import static com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.provider.FirebaseInitProvider;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule;
import com.ralrorex.ralrorexThumb2Thief.activity.MainActivity;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.replacement.ReplacementServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** HomeFragment's offers and version report, against the replacement server in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentServerTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    private final AppPreferences store = new AppPreferences(RuntimeEnvironment.getApplication());

    // Robolectric creates no manifest provider at start; this runs the FirebaseInitProvider the app declares.
    @Before
    public void initFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.ralrorex.ralrorexThumb2Thief.firebaseinitprovider");
    }

    /**
     * setDoOutput makes this a POST; the body is form-encoded with the name inserted as given, so
     * only plain names fit.
     */
    private void addOffer(String appName) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl + "addOffer").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("appname=" + appName + "&link=l&maindetails_img=i").getBytes(StandardCharsets.UTF_8));
        }
        // The server must answer 200 before the offer counts as added.
        assertEquals(200, connection.getResponseCode());
    }

    private static ViewPager startHome() throws Exception {
        ViewPager pager = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.viewPager);
        // The pager's adapter is set once the offers have been fetched, so the helper waits for it
        // instead of reading it right away.
        waitUntil(() -> pager.getAdapter() != null);
        return pager;
    }

    @Test
    public void offersFillThePagerAndTheVersionIsReportedOnce() throws Exception {
        addOffer("First");
        addOffer("Second");

        // Two posted offers give two pager pages.
        assertEquals(2, startHome().getAdapter().getCount());
        // Storing "1" as the app update name marks the report as sent.
        waitUntil(() -> "1".equals(store.getAppUpdateName()));
        assertEquals(1, ReplacementServer.received("updateAppName").size());
        // The report carries the app version "1.0" as its appversion parameter.
        assertEquals("1.0", ReplacementServer.received("updateAppName").get(0).get("appversion"));

        // The next start only looks the licence up; a report would have been sent alongside it.
        startHome();
        // A second licence lookup shows the second start has run its fetch; the pause gives any
        // report sent with it time to reach the server before the count is checked.
        waitUntil(() -> ReplacementServer.received("getDetailByImi").size() == 2);
        Thread.sleep(300);
        assertEquals(1, ReplacementServer.received("updateAppName").size());
    }
}
