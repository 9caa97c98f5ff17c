/*
 * Keeps a local SQLite database with a reminder table (time, date, duration) and a second keyed
 * table. Static helpers add one reminder row and read every row back as ReminderEntry objects.
 * Each helper builds its own helper instance, so callers need only a Context.
 */
package com.ralrorex.ralrorexThumb2Thief.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrorex.ralrorexThumb2Thief.addication.ReminderEntry;

import java.util.ArrayList;

public final class AntiAdditionDbHelper extends SQLiteOpenHelper {

    public AntiAdditionDbHelper(Context c) {
        // This is version 2; raising the number runs onUpgrade, which wipes both tables.
        super(c, "AntiAdditionThumb2thief", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Antiadication_data_thumb2thief(id INTEGER PRIMARY KEY AUTOINCREMENT,time TEXT,date TEXT,duration TEXT)");
        db.execSQL("CREATE TABLE keythumb2thief(id INTEGER PRIMARY KEY AUTOINCREMENT,date TEXT,false TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int i2) {
        // Upgrading drops all stored rows instead of migrating them, then recreates the empty
        // tables through onCreate.
        db.execSQL("DROP TABLE IF EXISTS Antiadication_data_thumb2thief");
        db.execSQL("DROP TABLE IF EXISTS keythumb2thief");
        this.onCreate(db);
    }

    public static String insertRecord(Context context, String time, String date, String duration) {
        String isInserted = null;
        try {
            AntiAdditionDbHelper helper = new AntiAdditionDbHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("time", time);
            contentValues.put("date", date);
            contentValues.put("duration", duration);
            // SQLiteDatabase.insert returns the new row id, or -1 on error, so the result is for
            // example "5" or "-1"; an exception leaves it null.
            isInserted = String.valueOf(db.insert("Antiadication_data_thumb2thief", null, contentValues));
            helper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInserted;
    }

    public static ArrayList<ReminderEntry> getAllRecords(Context ctx) {
        SQLiteDatabase sqLiteDatabase = new AntiAdditionDbHelper(ctx).getWritableDatabase();
        ArrayList<ReminderEntry> entries = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Antiadication_data_thumb2thief", null);
        // With zero rows the method returns null rather than an empty list, so callers must check
        // for null.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int index = 0; index < cursor.getCount(); index++) {
                ReminderEntry entry = new ReminderEntry();
                // Columns are read by position in table order: id becomes label, then time and
                // date, and duration becomes snoozeMinutes.
                entry.label = (cursor.getString(0));
                entry.time = (cursor.getString(1));
                entry.date = (cursor.getString(2));
                entry.snoozeMinutes = (cursor.getString(3));
                entries.add(entry);
                cursor.moveToNext();
            }
            cursor.close();
            sqLiteDatabase.close();
        } else {
            cursor.close();
            sqLiteDatabase.close();
            return null;
        }
        return entries;
    }
}
