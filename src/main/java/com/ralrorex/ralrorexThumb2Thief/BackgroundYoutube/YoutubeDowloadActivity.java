/*
 * Shows a screen with two tappable views: one opens an external web address through whatever app
 * handles ACTION_VIEW, and the other closes the screen. Both share one click handler, which plays
 * a tap animation first.
 */
package com.ralrorex.ralrorexThumb2Thief.BackgroundYoutube;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ralrorexThumb2Thief.R;

public class YoutubeDowloadActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout installLayout;
    ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_dowload);
        backButton = findViewById(R.id.back_youtube);
        installLayout = findViewById(R.id.install_apk_layout);
        installLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Every click plays the tap animation, whichever view was pressed, before the switch
        // chooses the action.
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.image_click);
        v.startAnimation(myAnim);
        switch (v.getId()) {
            case R.id.install_apk_layout:
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example//youtube/youtube"));
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                break;
            case R.id.back_youtube:
                // finish() does not go through onBackPressed, so this path closes without the
                // custom exit transition set below.
                this.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the leave/right pair replaces the default exit animation.
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
    }
}
