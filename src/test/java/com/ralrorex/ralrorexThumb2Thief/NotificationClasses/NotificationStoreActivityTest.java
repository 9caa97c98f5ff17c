/*
 * Checks NotificationStoreActivity against rows written straight into the BlockSite table of
 * NotificationDatabase. With rows present, it hides the empty view and lists them newest first.
 * Tapping a row opens NotificationDetailActivity with that row's message and the noti_detail
 * image. With no rows, it shows no_notification and hides the notification_store view.
 */
package com.ralrorex.ralrorexThumb2Thief.NotificationClasses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationStoreActivityTest {

    @Test
    public void listsNewestFirstAndARowOpensItsDetail() {
        SQLiteDatabase db = new NotificationDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Old has both the earlier datetime and the earlier insert. New at position 0 therefore
        // shows newest first whether the list orders by date or by reverse insertion.
        String[][] rows = {{"Old", "old message", "01-05-2024"}, {"New", "new message", "02-05-2024"}};
        for (String[] r : rows) {
            ContentValues v = new ContentValues();
            v.put("title", r[0]);
            v.put("contentText", r[1]);
            v.put("titleIText", "-");
            v.put("contentI", "-");
            v.put("datetime", r[2]);
            db.insert("BlockSite", null, v);
        }
        // The rows are written and the handle closed before the activity opens its own connection
        // to the same database.
        db.close();

        NotificationStoreActivity a = Robolectric.buildActivity(NotificationStoreActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.no_notification).getVisibility());
        RecyclerView list = a.findViewById(R.id.noti_recycler);
        // Without this manual measure and layout, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("New", ((TextView) first.findViewById(R.id.get_text_title)).getText().toString());

        // The click goes to the row's notification_data view, the one whose listener starts the
        // detail screen.
        first.findViewById(R.id.notification_data).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is built from the captured intent, so it receives exactly the extras
        // the list put on it.
        NotificationDetailActivity d = Robolectric.buildActivity(NotificationDetailActivity.class, detail).setup().get();
        assertEquals("new message", ((TextView) d.findViewById(R.id.content_text)).getText().toString());
        ImageView image = d.findViewById(R.id.content_image);
        // getCreatedFromResId reports which drawable resource the ImageView was given.
        assertEquals(R.drawable.noti_detail, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void showsTheEmptyScreenWithoutNotifications() {
        NotificationStoreActivity a = Robolectric.buildActivity(NotificationStoreActivity.class).setup().get();
        // With an empty table, the empty view shows and the notification_store container is
        // hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_notification).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.notification_store).getVisibility());
    }
}
