/*
 * Lists every stored notification in the reverse of the order the table query returns them.
 * onCreate first passes "0" to AppPreferences.setNotificationRead. It then loads all rows through
 * NotificationDatabase, shows the empty-state layout or the list layout depending on the count,
 * reverses the list and gives it to NotificationAdapter. The back button and the system back both
 * close the screen.
 */
package com.ralrorex.ralrorexThumb2Thief.NotificationClasses;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

import java.util.Collections;
import java.util.List;

public class NotificationStoreActivity extends AppCompatActivity {
    ImageView backButton;
    RecyclerView notificationRecycler;
    RelativeLayout notificationLayout, noNotificationLayout;

    List<NotificationItem> notifications;
    NotificationDatabase dbHelper;
    NotificationAdapter adapter;
    AppPreferences db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_store);

        db=new AppPreferences(this);
        backButton=(ImageView)findViewById(R.id.back);

        notificationLayout=(RelativeLayout)findViewById(R.id.notification_store);
        noNotificationLayout=(RelativeLayout)findViewById(R.id.no_notification);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(NotificationStoreActivity.this, R.anim.image_click));
                finish();
            }
        });

        // This runs on every open of the screen, before the notifications are loaded.
        db.setNotificationRead("0");

        dbHelper = new NotificationDatabase(this);
        notificationRecycler = (RecyclerView) findViewById(R.id.noti_recycler);
        // getNotifications opens and closes the database itself, so this activity holds no
        // database handle afterwards.
        notifications = dbHelper.getNotifications();

        Log.e("Notification", "Data size,...##......" + "" + notifications.size());
        for(int i = 0; i < notifications.size(); i++){
            Log.e("getTitle", "Data size,...##......" + "" + notifications.get(i).title);
            Log.e("getContent", "Data size,...##......" + "" + notifications.get(i).message);
        }

        // With zero rows the empty-state layout is shown and the list is hidden. The recycler
        // still gets an adapter below, and it reports zero items.
        if (notifications.size() == 0){
            noNotificationLayout.setVisibility(View.VISIBLE);
            notificationLayout.setVisibility(View.GONE);
        }else{
            noNotificationLayout.setVisibility(View.GONE);
            notificationLayout.setVisibility(View.VISIBLE);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        notificationRecycler.setLayoutManager(layoutManager);
        notificationRecycler.setItemAnimator(new DefaultItemAnimator());
        //Reverse Arraylist
        Collections.reverse(notifications);
        adapter = new NotificationAdapter(this, notifications);
        notificationRecycler.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This matches the detail screen, so both screens leave with the same
        // leave_anim/right_anim transition.
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
    }
}
