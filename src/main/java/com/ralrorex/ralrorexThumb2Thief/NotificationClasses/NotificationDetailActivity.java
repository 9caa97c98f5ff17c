/*
 * Shows one notification's message and content image from the intent extras set by
 * NotificationAdapter. onCreate reads four extras and fades and scales the image in over one
 * second. It then shows a bundled drawable when the image extra is "-", and otherwise loads that
 * string as a URI with Glide. The back button and the system back both close the screen, and the
 * system back also plays a custom exit transition.
 */
package com.ralrorex.ralrorexThumb2Thief.NotificationClasses;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ralrorex.ralrorexThumb2Thief.R;

public class NotificationDetailActivity extends AppCompatActivity {
    ImageView backButton;
    TextView contentTextView;
    ImageView contentImageView;

    /**
     * These empty defaults are overwritten in onCreate by getStringExtra, which returns null for a
     * key the intent does not carry.
     */
    String contentImageUrl = "";
    String message = "";
    String title = "";
    String profileImageUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_app_ui);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(NotificationDetailActivity.this, R.anim.image_click));
                finish();
            }
        });

        contentTextView = (TextView) findViewById(R.id.content_text);
        contentImageView = (ImageView) findViewById(R.id.content_image);

        contentImageUrl = getIntent().getStringExtra("contentImage");
        message = getIntent().getStringExtra("notificationmessage");
        title = getIntent().getStringExtra("notificationtittle");
        profileImageUrl = getIntent().getStringExtra("profileimage");

        // The image starts fully transparent at zero scale, so the animate call grows it from 0 to
        // full opacity and size over 1000 ms.
        contentImageView.setAlpha(0f);
        contentImageView.setScaleX(0.0f);
        contentImageView.setScaleY(0.0f);
        contentImageView.animate().setDuration(1000).alpha(1f).scaleX(1.0f).scaleY(1.0f);

        Log.e("contentImage", ".Notification details.." + "," + ".........." + "" + contentImageUrl);
        // The literal "-" picks the bundled noti_detail drawable instead of a network load. The
        // comparison ignores case.
        if (contentImageUrl.equalsIgnoreCase("-")) {
            Log.e("In if", "..******...");

            contentImageView.setImageResource(R.drawable.noti_detail);

        } else {
            Log.e("In Else", "..******...");
            Uri imgUri = Uri.parse(contentImageUrl);
            // Glide loads the image asynchronously and ties the request to this activity's
            // lifecycle.
            Glide.with(this).load(imgUri).into(contentImageView);
        }

        contentTextView.setText(message);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed so it replaces the default animation for
        // this finish.
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
    }
}
