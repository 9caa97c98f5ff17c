/*
 * Shows the FAQ layout with a back image. Tapping the image plays a click animation and leaves the
 * activity, and both that tap and the system back press exit through onBackPressed with the
 * leave/right transition.
 */
package com.ralrorex.ralrorexThumb2Thief.NewDesign;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ralrorexThumb2Thief.R;

public class FaqActivity extends AppCompatActivity {
    ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        backButton = (ImageView) findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(FaqActivity.this, R.anim.image_click);
                v.startAnimation(myAnim);
                // Going through onBackPressed means the button exit gets the same custom
                // transition as the system back press.
                onBackPressed();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so that this pair replaces the default exit animation.
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
    }
}
