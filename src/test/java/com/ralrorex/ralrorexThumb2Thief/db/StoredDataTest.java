/*
 * Robolectric checks of stored data. The licence registration in AppPreferences is valid only
 * while its end date lies ahead, and is emptied when it is not. OfflineEmailDatabase saves, loads
 * and clears intruder records, AntiAdditionDbHelper inserts and reads reminder records, and
 * BannerAppDatabase keeps its rows across a Room reopen. Each check starts from an empty store, as
 * the first assertions in two of them show.
 */
package com.ralrorex.ralrorexThumb2Thief.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ralrorex.ralrorexThumb2Thief.DataBase.AntiAdditionDbHelper;
import com.ralrorex.ralrorexThumb2Thief.DataBase.BannerAppDatabase;
import com.ralrorex.ralrorexThumb2Thief.addication.ReminderEntry;
import com.ralrorex.ralrorexThumb2Thief.models.IntruderRecord;
import com.ralrorex.ralrorexThumb2Thief.models.LicenseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences store = new AppPreferences(app);

    /**
     * Only the end date varies; the other LicenseInfo arguments are, in order, id, key, start date
     * and device id.
     */
    private boolean validWithEndDate(String endDate) {
        store.saveDeviceRegistration(new LicenseInfo("7", "KEY", "01-01-2020", endDate, "dev-1"));
        return store.isRegistrationValid();
    }

    /**
     * Uses the same dd-MM-yyyy pattern as the stored dates; the 24L makes the product long, since
     * for example 30 days is 2,592,000,000 ms, past the int maximum of 2,147,483,647.
     */
    private static String dayFromToday(int days) {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() + days * 24L * 60 * 60 * 1000));
    }

    @Test
    public void registrationIsValidOnlyBeforeItsEndDateAndIsClearedOtherwise() {
        // Nothing has been saved yet, so no registration is valid.
        assertFalse(store.isRegistrationValid());

        // An end date of tomorrow is valid, and the saved key reads back.
        assertTrue(validWithEndDate(dayFromToday(1)));
        assertEquals("KEY", store.getDeviceRegistration().key);

        // The end date counts from its midnight, so on the day itself the licence has ended.
        for (String ended : new String[]{dayFromToday(0), dayFromToday(-1), "2030/01/01", ""}) {
            // The list also holds a future date in the wrong format and an empty string; both
            // count as ended, and the date is the failure message.
            assertFalse(ended, validWithEndDate(ended));
            LicenseInfo cleared = store.getDeviceRegistration();
            // A failed check rewrites the stored registration with empty key, id, end date and
            // device id.
            assertEquals("", cleared.key);
            assertEquals("", cleared.id);
            assertEquals("", cleared.endDate);
            assertEquals("", cleared.deviceId);
        }
    }

    @Test
    public void offlineEmailDatabaseSavesLoadsAndClears() {
        OfflineEmailDatabase db = new OfflineEmailDatabase(app);
        for (String date : new String[]{"01-02-2024", "02-02-2024"}) {
            IntruderRecord record = new IntruderRecord();
            record.date = date;
            record.image = "/pics/" + date + ".jpg";
            db.saveEmail(record);
        }
        // Loading is static and takes a context, while saving and clearing go through an instance.
        ArrayList<IntruderRecord> loaded = OfflineEmailDatabase.loadEmails(app);
        assertEquals(2, loaded.size());
        // Ids count from 1 in insertion order, and records load back in that order, so the second
        // one is at index 1.
        assertEquals(1, loaded.get(0).id);
        assertEquals("02-02-2024", loaded.get(1).date);
        assertEquals("/pics/02-02-2024.jpg", loaded.get(1).image);

        db.clearEmails();
        assertTrue(OfflineEmailDatabase.loadEmails(app).isEmpty());
    }

    @Test
    public void antiAdditionRecordsAreReadBackOrNullWhenNone() {
        // An empty table gives null rather than an empty list.
        assertNull(AntiAdditionDbHelper.getAllRecords(app));
        // The new row id comes back as the string "1" and is read back as the entry's label.
        assertEquals("1", AntiAdditionDbHelper.insertRecord(app, "10:30", "01-02-2024", "15"));
        ArrayList<ReminderEntry> entries = AntiAdditionDbHelper.getAllRecords(app);
        assertEquals(1, entries.size());
        assertEquals("1", entries.get(0).label);
        assertEquals("10:30", entries.get(0).time);
        assertEquals("01-02-2024", entries.get(0).date);
        assertEquals("15", entries.get(0).snoozeMinutes);
    }

    @Test
    public void bannerDatabaseOpensThroughRoomAndReopensItsTable() {
        // allowMainThreadQueries is needed because the checks run on the main thread, where Room
        // otherwise refuses database access.
        BannerAppDatabase db = Room.databaseBuilder(app, BannerAppDatabase.class, "banner.db")
                .allowMainThreadQueries().build();
        // Raw SQL goes around any DAO; the id is left out, so the table assigns it and the first
        // row reads back as 1.
        db.getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO bannerimgage (image) VALUES (?)", new Object[]{"banner.png"});
        db.close();

        // Reopening checks the stored schema and identity hash against the implementation.
        db = Room.databaseBuilder(app, BannerAppDatabase.class, "banner.db").allowMainThreadQueries().build();
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        try (Cursor cursor = sql.query("SELECT id, image FROM bannerimgage")) {
            assertTrue(cursor.moveToFirst());
            assertEquals(1, cursor.getInt(0));
            assertEquals("banner.png", cursor.getString(1));
        }
        // clearAllTables empties the table through Room, and the same SQL handle can still count
        // the rows afterwards.
        db.clearAllTables();
        try (Cursor cursor = sql.query("SELECT COUNT(*) FROM bannerimgage")) {
            // COUNT(*) always yields one row, so the first row holds the count.
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
        db.close();
    }
}
