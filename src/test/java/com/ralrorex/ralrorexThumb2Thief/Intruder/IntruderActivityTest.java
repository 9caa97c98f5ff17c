/*
 * Checks IntruderActivity against rows inserted directly into the intruder table. The list shows
 * the newest date first, a tap on a row toggles its full image, delete-all empties the table and
 * swaps in the empty screen, and the switch saves its state in AppPreferences. The second test
 * starts with no rows and expects only the empty screen.
 */
package com.ralrorex.ralrorexThumb2Thief.Intruder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.db.IntruderDbHelper;
import com.ralrorex.ralrorexThumb2Thief.models.IntruderRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntruderActivityTest {

    @Test
    public void listsNewestFirstExpandsDeletesAllAndStoresTheSwitch() {
        SQLiteDatabase db = new IntruderDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String date : new String[]{"01-05-2024 10:00", "02-05-2024 11:00"}) {
            ContentValues row = new ContentValues();
            row.put("date", date);
            // The image paths point to files that do not exist; only the rows matter here, not
            // pictures.
            row.put("image", "/nonexistent/" + date + ".jpg");
            db.insert("intruder", null, row);
        }
        // The database is closed before the activity opens its own helper on the same file.
        db.close();

        IntruderActivity a = Robolectric.buildActivity(IntruderActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listintruder);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.no_intruder_screen).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // The later date, 02-05-2024 11:00, comes first even though it was inserted second.
        assertEquals("02-05-2024 11:00", ((IntruderRecord) list.getAdapter().getItem(0)).date);

        View row = list.getAdapter().getView(0, null, list);
        // The same row view is clicked twice, showing that a click toggles fullImage on that view:
        // first visible, then gone.
        list.performItemClick(row, 0, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.fullImage).getVisibility());
        list.performItemClick(row, 0, 0);
        assertEquals(View.GONE, row.findViewById(R.id.fullImage).getVisibility());

        a.findViewById(R.id.delete_all).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_intruder_screen).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.listintruder).getVisibility());
        // A new helper finds no rows, so delete-all removed them from the database and not just
        // from the list.
        assertTrue(new IntruderDbHelper(a).getAllIntruders().isEmpty());

        ((Switch) a.findViewById(R.id.simpleSwitch)).performClick();
        // One click on the switch must leave the stored value true.
        assertTrue(new AppPreferences(a).getSwitchButton());
    }

    @Test
    public void showsTheEmptyScreenWithoutRecords() {
        // No rows are inserted, so the fresh database gives the empty screen.
        IntruderActivity a = Robolectric.buildActivity(IntruderActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_intruder_screen).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.listintruder).getVisibility());
    }
}
