/*
 * Entry screen for the network check: tapping the main view tests for an active connection and, if
 * one exists, opens MainActivityNetwoork and finishes itself; otherwise it shows a toast and stays
 * put.
 */
package com.ralrorex.ralrorexThumb2Thief.NewAntihacking;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrorex.ralrorexThumb2Thief.PackageAnimation.MainActivityNetwoork;
import com.ralrorex.ralrorexThumb2Thief.R;

public class NetworkStartActivity extends AppCompatActivity {
    RelativeLayout mainView;
    LottieAnimationView animationView;
    ImageView backImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_start);
        mainView=findViewById(R.id.main_view);
        animationView=findViewById(R.id.animationView);
        backImage=findViewById(R.id.back_image);
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(NetworkStartActivity.this, R.anim.image_click));
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when there is no default network, so the null
                // test has to come before isConnected.
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                if (isConnected) {
                Intent homeIntent = new Intent(NetworkStartActivity.this, MainActivityNetwoork.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(homeIntent);
                    overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                    // Finishing here removes this screen from the back stack, so going back from
                    // the network screen skips it.
                    finish();
                 }else {
                    Toast.makeText(NetworkStartActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(AnimationUtils.loadAnimation(NetworkStartActivity.this, R.anim.image_click));
                // Goes through onBackPressed so the reverse transition and clearAnimation there
                // run for the back icon as well as the system back button.
                onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
        animationView.clearAnimation();
    }
}
