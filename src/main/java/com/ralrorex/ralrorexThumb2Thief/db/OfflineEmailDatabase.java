/*
 * Keeps intruder records, each a date string and an image string, in one SQLite table so they can
 * be stored while offline and read back later. saveEmail inserts one row and clearEmails deletes
 * every row; each opens the database, does its work and closes it. The static loadEmails builds
 * its own helper, copies all rows into IntruderRecord objects and closes the database before
 * returning.
 */
package com.ralrorex.ralrorexThumb2Thief.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrorex.ralrorexThumb2Thief.models.IntruderRecord;

import java.util.ArrayList;

public final class OfflineEmailDatabase extends SQLiteOpenHelper
{
    public static SQLiteDatabase database;
    public OfflineEmailDatabase(final Context context)
    {
        // Version 1 of the "offlineemaildb" file; raising this number triggers onUpgrade.
        super(context, "offlineemaildb", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

        // id is INTEGER PRIMARY KEY, so SQLite fills it from the rowid when saveEmail inserts a
        // row without one.
        String CREATE_OFFLINEEMAIL_TABLE = "CREATE TABLE offlineemail(id INTEGER PRIMARY KEY,date TEXT,image TEXT)";
        db.execSQL(CREATE_OFFLINEEMAIL_TABLE);



    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Drops every stored row before recreating the table, so an upgrade loses records not yet
        // sent.
        db.execSQL("DROP TABLE IF EXISTS offlineemail");
        onCreate(db);
    }

    public final void saveEmail(IntruderRecord record)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", record.date);
        values.put("image", record.image);
        db.insert("offlineemail", null, values);
        db.close();
    }

    public final void clearEmails()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from offlineemail");
        db.close();

    }
    public static ArrayList<IntruderRecord> loadEmails(Context context)
    {
        OfflineEmailDatabase db = new OfflineEmailDatabase(context);

        try {
            database = db.getWritableDatabase();
        }
        catch(SQLException e)
        {
            // Rethrows as an unchecked SQLException with a message, keeping the original as its
            // cause.
            throw new SQLException("Error with DB Open", e);
        }

        ArrayList<IntruderRecord> emails = new ArrayList<IntruderRecord>();
        Cursor cursor = database.rawQuery("SELECT  * FROM " + "offlineemail", null);

        int count = cursor.getCount();
        // An empty table yields an empty list, never null.
        if (cursor != null && (cursor.getCount() > 0)) {
            if (cursor.moveToFirst()) {
                do {
                    IntruderRecord record = new IntruderRecord();
                    record.id = cursor.getInt(cursor.getColumnIndex("id"));
                    record.date = cursor.getString(cursor.getColumnIndex("date"));
                    record.image = cursor.getString(cursor.getColumnIndex("image"));
                    emails.add(record);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null)
            cursor.close();

        db.close();

        return emails;

    }
}
