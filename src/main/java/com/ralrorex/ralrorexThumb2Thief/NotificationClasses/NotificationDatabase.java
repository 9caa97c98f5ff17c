/*
 * Keeps notifications in a SQLite database file named "Notification", at schema version 1, and
 * reads them all back as NotificationItem objects. onCreate makes the BlockSite table, onUpgrade
 * drops and rebuilds it, and getNotifications maps every row it returns to an item.
 */
package com.ralrorex.ralrorexThumb2Thief.NotificationClasses;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDatabase extends SQLiteOpenHelper {
    public NotificationDatabase(Context context) {
        super(context, "Notification", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Uid is column 0 and the five text columns follow as columns 1 to 5. getNotifications
        // depends on this order.
        db.execSQL("Create table BlockSite ( Uid integer primary key autoincrement, " +
                "title text not null , " +
                "contentText text not  null, " +
                "titleIText text not  null, " +
                "contentI text not  null, " +
                "datetime text not null );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
        // Dropping the table discards all stored rows whenever the version number changes.
        arg0.execSQL("Drop table if exists BlockSite");
        onCreate(arg0);
    }

    public final List<NotificationItem> getNotifications() {
        List<NotificationItem> notificationItems = new ArrayList<NotificationItem>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("Select * from BlockSite",null);

        try {
            // On an empty table moveToFirst is false, so an empty list is returned rather than
            // null.
            if (c.moveToFirst()) {
                do {
                    // Columns are read by index: titleIText becomes profileImage and contentI
                    // becomes contentImage, so reordering the table would mix up fields.
                    NotificationItem makkingTestUser = new NotificationItem(c.getString(1), c.getString(2),c.getString(3),c.getString(4),c.getString(5));
                    notificationItems.add(makkingTestUser);

                } while (c.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even if building an item throws.
            c.close();
        }
        db.close();
        return notificationItems;
    }
}
