/*
 * SQLiteOpenHelper for the database "intruderdb" at schema version 1, holding one table of
 * captures. getAllIntruders opens it for reading, maps each row to an IntruderRecord and then
 * closes it.
 */
package com.ralrorex.ralrorexThumb2Thief.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrorex.ralrorexThumb2Thief.models.IntruderRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the intruder captures in the "intruder" table (id, date, image), one row each.
 */
public final class IntruderDbHelper extends SQLiteOpenHelper
{
    public IntruderDbHelper(final Context context)
    {
        super(context, "intruderdb", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id the rowid alias, so an insert without an id gets the next
        // value.
        db.execSQL("CREATE TABLE intruder(id INTEGER PRIMARY KEY,date TEXT,image TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade drops the table and creates it again, discarding every stored capture.
        db.execSQL("DROP TABLE IF EXISTS intruder");
        onCreate(db);
    }

    /**
     * Returns every record in the order stored, oldest first.
     */
    public final List<IntruderRecord> getAllIntruders()
    {
        List<IntruderRecord> intruders = new ArrayList<IntruderRecord>();
        SQLiteDatabase db = getReadableDatabase();
        // Ordering by id gives insertion order as long as ids are auto-assigned; an empty table
        // yields an empty list.
        Cursor cursor = db.rawQuery("SELECT * FROM intruder ORDER BY id", null);
        try {
            while (cursor.moveToNext()) {
                IntruderRecord record = new IntruderRecord();
                // The column names match the ones onCreate declares, so getColumnIndex finds each
                // column instead of returning -1.
                record.id = cursor.getInt(cursor.getColumnIndex("id"));
                record.date = cursor.getString(cursor.getColumnIndex("date"));
                record.image = cursor.getString(cursor.getColumnIndex("image"));
                intruders.add(record);
            }
        } finally {
            // The cursor closes in finally, even if reading a row throws.
            cursor.close();
        }
        // This runs only after a successful read; an exception skips it and leaves the database
        // open.
        db.close();
        return intruders;
    }
}
