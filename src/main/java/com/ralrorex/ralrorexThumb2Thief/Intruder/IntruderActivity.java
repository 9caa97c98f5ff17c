/*
 * Lists the records read through IntruderDbHelper in a ListView, shows an empty-state layout
 * instead when there are none, and lets each row expand to show its full image. loadIntruders does
 * the reading, view binding and adapter setup, and it runs from both onCreate and onResume, so the
 * list is rebuilt each time the screen comes back to the foreground. A switch on the same screen
 * mirrors a boolean kept in AppPreferences and writes each change back. delete_All removes every
 * row from the intruder table and then reloads through the same path.
 */
package com.ralrorex.ralrorexThumb2Thief.Intruder;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.adapters.IntruderListAdapter;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.db.IntruderDbHelper;
import com.ralrorex.ralrorexThumb2Thief.models.IntruderRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IntruderActivity extends AppCompatActivity {
    IntruderDbHelper dbHelper;
    ListView intruderList;
    LinearLayout emptyScreen;
    IntruderListAdapter adapter;
    /**
     * Starts as an empty list, so the size check in loadIntruders still works when the database
     * read throws on the first load.
     */
    private List<IntruderRecord> intruders = new ArrayList<>();
    ImageView headerView;
    ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder);
        Log.e("In ", "IntruderActivity...");
        headerView = findViewById(R.id.header_view);
        // The header starts transparent and at zero scale, so the animate call grows it to full
        // size and opacity over 1000 ms.
        headerView.setAlpha(0);
        headerView.setScaleX(0);
        headerView.setScaleY(0);
        headerView.animate().setDuration(1000).alpha(1).scaleX(1).scaleY(1);
        // Must run before the item click listener below, because loadIntruders is what assigns
        // intruderList; registering the listener first would hit a null field.
        loadIntruders();
        backButton=findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(IntruderActivity.this, R.anim.image_click));
                onBackPressed();
                finish();
            }
        });
        intruderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Toggles the expanded image of the tapped row and its arrow icon
                RelativeLayout relativeLayout=adapterView.getAdapter().getView(i, view, adapterView).findViewById(R.id.fullImage);
                ImageView imageView= adapterView.getAdapter().getView(i, view, adapterView).findViewById(R.id.aerrow);
                // The arrow is reset to anti_right_arrow on every tap and changed to
                // bottom_right_arrow only when the panel is being opened, so a row that ends up
                // collapsed always shows anti_right_arrow.
                imageView.setImageResource(R.drawable.anti_right_arrow);
                if(relativeLayout.getVisibility()==View.VISIBLE)
                {
                    relativeLayout.setVisibility(View.GONE);
                }
                else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.drawable.bottom_right_arrow);
                }
            }
        });
    }

    private void loadIntruders() {
        emptyScreen = findViewById(R.id.no_intruder_screen);
        AppPreferences appPreferences = new AppPreferences(IntruderActivity.this);
        dbHelper = new IntruderDbHelper(this);
        // On any exception the error text is shown in a toast and intruders keeps its earlier
        // contents, which are empty on the first load; on success the list is reversed from the
        // order the helper returns.
        try {
            intruders = dbHelper.getAllIntruders();
            Collections.reverse(intruders);
        } catch (Exception e) {
            Toast.makeText(IntruderActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
        intruderList = (ListView) findViewById(R.id.listintruder);
        // Exactly one of the empty-state layout and the list is visible after this check.
        if (intruders.size() <= 0) {
            emptyScreen.setVisibility(View.VISIBLE);
            intruderList.setVisibility(View.GONE);
        } else {
            emptyScreen.setVisibility(View.GONE);
            intruderList.setVisibility(View.VISIBLE);
        }
        Log.e("intruderlist", "Size......" + intruders.size());
        // A new adapter is built on every load, so the list shown after onResume or delete_All
        // reflects the latest read.
        adapter = new IntruderListAdapter(this, intruders);
        intruderList.setAdapter(adapter);
        Switch simpleSwitch = (Switch) findViewById(R.id.simpleSwitch);
        // The saved value is applied before this call's listener is attached, so on the first load
        // restoring the initial state does not write the preference back.
        simpleSwitch.setChecked(appPreferences.getSwitchButton());
        simpleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked == true) {
                    Log.e("IntruderActivity..", "True..");
                    appPreferences.setSwitchButton(Boolean.TRUE);
                } else {
                    Log.e("IntruderActivity..", "False..");
                    appPreferences.setSwitchButton(Boolean.FALSE);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        loadIntruders();
    }

    /**
     * Clears the intruder table with a raw SQL delete, closes the connection and reloads, which
     * brings up the empty-state layout; it relies on dbHelper having been set by an earlier
     * loadIntruders call.
     */
    public void delete_All(View view) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from " + "intruder");
        db.close();
        loadIntruders();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
        headerView.clearAnimation();
    }
}
