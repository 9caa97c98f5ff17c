/*
 * Tests the password vault screens against the server from ReplacementServerRule, with a
 * registration id stored before each test. Screens hand over by starting the next activity, so
 * open() takes the intent the previous screen started, checks its target and builds that activity
 * from it. save(), shownList() and edit() chain these hand-offs to add entries, wait for the
 * loaded list and open a row's editor. Other tests check the editor's browser link and the
 * four-digit PIN flow of SecurePasswordLockActivity.
 */
package com.ralrorex.ralrorexThumb2Thief.SecurePassword;

import static com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrorex.ralrorexThumb2Thief.NewAntihacking.SecurePasswordLockActivity;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.ReplacementServerRule;
import com.ralrorex.ralrorexThumb2Thief.SecurePassword.model.PasswordEntry;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The password vault screens against the running replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PasswordVaultScreensTest {

    @Rule
    public ReplacementServerRule server = new ReplacementServerRule();

    /**
     * These are the application's own preferences, so values the screens store, such as the vault
     * PIN, can be read back here.
     */
    AppPreferences prefs;

    @Before
    public void registeredUser() {
        // Stored before any activity is built, so every screen sees a registered user from its
        // first onCreate.
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setUserRegistrationId("alice@mail.example");
    }

    /**
     * getNextStartedActivity consumes the intent, so each started intent can be opened only once.
     * If nothing was started, started is null and the assertion line throws. Building from the
     * same intent carries its extras over.
     */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Adds one entry and returns the list screen that the add screen starts as it finishes, so
     * nested calls chain saves. The website is derived from the title: "Mail" gives
     * mail.example.com.
     */
    private static SavePasswordListActivity save(SavePasswordListActivity list, String title, String password) throws Exception {
        list.findViewById(R.id.image_add).performClick();
        SecurePasswordActivity add = open(SecurePasswordActivity.class, list);
        type(add, R.id.title_editText, title);
        type(add, R.id.user_nameEditText, "alice");
        type(add, R.id.userpassword_editText, password);
        type(add, R.id.webside_editText, title.toLowerCase() + ".example.com");
        type(add, R.id.comments_editText, "note");
        add.findViewById(R.id.button_add).performClick();
        // The save request is answered on another thread, so the test waits for the add screen to
        // finish before reading its toast.
        waitUntil(add::isFinishing);
        assertEquals("Data Enter Successfully", ShadowToast.getTextOfLatestToast());
        return open(SavePasswordListActivity.class, add);
    }

    /**
     * The list loads from the server, so this waits until the adapter exists with exactly count
     * rows, or fails after 10 s.
     */
    private static ListView shownList(SavePasswordListActivity list, int count) throws Exception {
        ListView listView = list.findViewById(R.id.data_list);
        waitUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == count);
        return listView;
    }

    /** Taps a row of the list and opens the edit screen it starts. */
    private static EditPasswordActivity edit(SavePasswordListActivity list, ListView listView, int position) {
        // The adapter's getView builds the row with the same click handling a shown row has,
        // without needing a layout pass.
        View row = listView.getAdapter().getView(position, null, listView);
        row.findViewById(R.id.text_layout).performClick();
        // The list finishes as it opens the editor, so a fresh list must be opened after each
        // edit.
        assertTrue(list.isFinishing());
        return open(EditPasswordActivity.class, list);
    }

    @Test
    public void saveTwoListEditOneDeleteOne() throws Exception {
        SavePasswordListActivity list = Robolectric.buildActivity(SavePasswordListActivity.class).setup().get();
        // An empty vault answers a status other than 200: the add prompt shows instead of the list.
        waitUntil(() -> list.findViewById(R.id.add_password).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.data_list).getVisibility());

        // The inner save runs first, so Mail is added before Bank and Bank lands at position 1.
        SavePasswordListActivity shown = save(save(list, "Mail", "pw1"), "Bank", "pw2");
        ListView listView = shownList(shown, 2);
        View row = listView.getAdapter().getView(1, null, listView);
        assertEquals("Bank", ((TextView) row.findViewById(R.id.get_text_title)).getText().toString());
        // title_text shows the first letter of the entry's title.
        assertEquals("B", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        for (ShadowLog.LogItem logged : ShadowLog.getLogs()) {   // no vault title or user name in the log
            assertFalse(logged.msg, logged.msg.contains("Bank") || logged.msg.contains("alice"));
        }

        EditPasswordActivity editor = edit(shown, listView, 1);
        assertEquals("pw2", ((EditText) editor.findViewById(R.id.edit_text_password)).getText().toString());
        // edit_data is tapped before the password is changed, the order the editor is used in
        // here.
        editor.findViewById(R.id.edit_data).performClick();
        type(editor, R.id.edit_text_password, "pw3");
        editor.findViewById(R.id.button_save).performClick();
        waitUntil(editor::isFinishing);
        shown = open(SavePasswordListActivity.class, editor);
        listView = shownList(shown, 2);
        // Row 1 is still Bank, now carrying the new password from the server.
        assertEquals("pw3", ((PasswordEntry) listView.getAdapter().getItem(1)).password);

        // Position 0 is Mail, so deleting it leaves only Bank.
        editor = edit(shown, listView, 0);
        editor.findViewById(R.id.delete_data).performClick();
        waitUntil(editor::isFinishing);
        listView = shownList(open(SavePasswordListActivity.class, editor), 1);
        assertEquals("Bank", ((PasswordEntry) listView.getAdapter().getItem(0)).title);
    }

    @Test
    public void openBrowserKeepsTheStoredScheme() {
        // The stored link already has a scheme. The started intent's data must match it exactly,
        // with nothing added to it.
        Intent stored = new Intent(RuntimeEnvironment.getApplication(), EditPasswordActivity.class)
                .putExtra("getWebsitelink", "https://bank.example.com");
        EditPasswordActivity editor = Robolectric.buildActivity(EditPasswordActivity.class, stored).setup().get();
        editor.findViewById(R.id.open_browser).performClick();
        assertEquals("https://bank.example.com", shadowOf(editor).getNextStartedActivity().getDataString());
    }

    /**
     * Taps the key views in order, then advances the clock 200 ms so delayed posts after the last
     * digit run.
     */
    private static void enterPin(SecurePasswordLockActivity lock, int... keys) {
        for (int key : keys) {
            lock.findViewById(key).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String title(SecurePasswordLockActivity lock) {
        return ((TextView) lock.findViewById(R.id.create_password)).getText().toString();
    }

    @Test
    public void vaultPinIsFirstSetWhenNoneIsStored() throws Exception {
        SecurePasswordLockActivity lock = Robolectric.buildActivity(SecurePasswordLockActivity.class).setup().get();
        // With no PIN stored, the screen opens on the new-PIN prompt.
        assertEquals(lock.getString(R.string.enter_new_password), title(lock));
        enterPin(lock, R.id.one, R.id.two, R.id.three, R.id.four);
        assertEquals(lock.getString(R.string.anti_secure_reenterpassword), title(lock));
        enterPin(lock, R.id.one, R.id.two, R.id.three, R.id.four);
        assertEquals(lock.getString(R.string.password_setsucessfully), title(lock));
        // The confirmed PIN is stored in preferences as the digit string "1234".
        assertEquals("1234", prefs.getPasswordSecure());
        // After success the lock screen finishes and starts the list screen.
        waitUntil(lock::isFinishing);
        open(SavePasswordListActivity.class, lock);

        // Once a PIN is stored, the screen asks for it first; a wrong one is refused.
        lock = Robolectric.buildActivity(SecurePasswordLockActivity.class).setup().get();
        enterPin(lock, R.id.nine, R.id.nine, R.id.nine, R.id.nine);
        assertEquals(lock.getString(R.string.enter_wrong_password), title(lock));
        // The stored PIN 1234 is accepted, and the prompt moves back to enter_new_password.
        enterPin(lock, R.id.one, R.id.two, R.id.three, R.id.four);
        assertEquals(lock.getString(R.string.enter_new_password), title(lock));
    }
}
