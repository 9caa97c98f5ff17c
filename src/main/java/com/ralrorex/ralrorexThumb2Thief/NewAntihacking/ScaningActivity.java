/*
 * Plays a timed three-stage scan display and then hands off to ScanningActiivty. onCreate starts a
 * Lottie header and, after a 300 ms delay, the virus stage; each stage's Lottie end callback
 * starts the next stage's progress bar and animation, and the end of the privacy stage launches
 * the next screen and finishes this one. onResume configures the three progress bars, and
 * onBackPressed pauses the stage animations. Stage timing is driven only by the Lottie animations,
 * while the progress bars run on their own 9000 ms duration.
 */
package com.ralrorex.ralrorexThumb2Thief.NewAntihacking;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.moos.library.HorizontalProgressView;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.phishingpack.ScanningActiivty;
import com.ralrorex.ralrorexThumb2Thief.utils.CommonUtils;

public class ScaningActivity extends AppCompatActivity {
    LottieAnimationView animationView, virusScanAnimation, vulnerabilitiesAnimation, privacyAnimation;
    ImageView backButton;
    HorizontalProgressView vulnerabilitiesProgress, privacyProgress, virusScanProgress;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception in setup is printed and swallowed, so the activity stays open with
        // whatever was bound before the failure.
        try {
            CommonUtils.setupActivity(this);
            setContentView(R.layout.activity_scaning);
            animationView = findViewById(R.id.animationView);
            vulnerabilitiesProgress = findViewById(R.id.vulnerabilities);
            virusScanAnimation = findViewById(R.id.virus_scan_lotiani);
            vulnerabilitiesAnimation = (LottieAnimationView) findViewById(R.id.vulnerabilities_lotiani);
            privacyAnimation = (LottieAnimationView) findViewById(R.id.privacy_lotiani);
            privacyProgress = findViewById(R.id.privacy);
            backButton = findViewById(R.id.back);
            virusScanProgress= findViewById(R.id.virus_scan);
            // Lottie loads the header animation's images from the images folder under assets.
            animationView.setImageAssetsFolder("images");
            animationView.playAnimation();
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(AnimationUtils.loadAnimation(ScaningActivity.this, R.anim.image_click));
                    onBackPressed();
                }
            });


            // The three scan stages run one after another, each started when the previous animation ends
            Handler handler = new Handler();
            // A Handler created on the main thread posts to the main looper, so the first stage
            // starts on the UI thread about 300 ms after onCreate, after the launch's onResume has
            // configured the bars.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    virusScanProgress.startProgressAnimation();
                    virusScanAnimation.playAnimation();

                }
            }, 300);


            // The listeners are attached after the post but before it can run, so the first
            // stage's end event cannot be missed.
            virusScanAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    Log.e("In virus", "End...");
                    virusScanAnimation.pauseAnimation();
                    virusScanAnimation.clearAnimation();
                    // Each stage starts its progress bar together with its Lottie animation, but
                    // only the Lottie end advances the sequence, so a bar may still be filling
                    // when the next stage begins.
                    vulnerabilitiesProgress.startProgressAnimation();
                    vulnerabilitiesAnimation.playAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            vulnerabilitiesAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    vulnerabilitiesAnimation.pauseAnimation();
                    privacyProgress.startProgressAnimation();
                    privacyAnimation.playAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            privacyAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Reached only after all three stages have ended; SINGLE_TOP reuses
                    // ScanningActiivty if it is already on top, and finish keeps back navigation
                    // from returning to the scan.
                    Intent main = new Intent(ScaningActivity.this, ScanningActiivty.class);
                    main.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(main);
                    overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The bars are looked up again and reconfigured on every resume, each running from 0 to
        // 100 over 9000 ms.
        virusScanProgress = findViewById(R.id.virus_scan);
        virusScanProgress.setStartProgress(0);
        virusScanProgress.setEndProgress(100);
        // Start and end colours are the same, so the bar is drawn in a single colour rather than a
        // gradient.
        virusScanProgress.setStartColor(Color.parseColor("#0dcbf4"));
        virusScanProgress.setEndColor(Color.parseColor("#0dcbf4"));
        virusScanProgress.setProgressDuration(9000);
        virusScanProgress.setTrackEnabled(false);
        virusScanProgress.setProgressCornerRadius(20);
        virusScanProgress.setProgressTextPaddingBottom(1);

        vulnerabilitiesProgress = findViewById(R.id.vulnerabilities);
        vulnerabilitiesProgress.setStartProgress(0);
        vulnerabilitiesProgress.setEndProgress(100);
        vulnerabilitiesProgress.setStartColor(Color.parseColor("#0dcbf4"));
        vulnerabilitiesProgress.setEndColor(Color.parseColor("#0dcbf4"));
        vulnerabilitiesProgress.setProgressDuration(9000);
        vulnerabilitiesProgress.setTrackEnabled(false);
        vulnerabilitiesProgress.setProgressCornerRadius(20);
        vulnerabilitiesProgress.setProgressTextPaddingBottom(1);
        privacyProgress = findViewById(R.id.privacy);
        privacyProgress.setStartProgress(0);
        privacyProgress.setEndProgress(100);
        privacyProgress.setStartColor(Color.parseColor("#0dcbf4"));
        privacyProgress.setEndColor(Color.parseColor("#0dcbf4"));
        privacyProgress.setProgressDuration(9000);
        privacyProgress.setTrackEnabled(false);
        privacyProgress.setProgressCornerRadius(20);
        privacyProgress.setProgressTextPaddingBottom(1);

    }
    @Override
    public void onBackPressed() {
        // After super finishes the activity, the reverse transition is applied and the header
        // Lottie view and the three progress views have their view animations cleared.
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
        animationView.clearAnimation();
        virusScanAnimation.pauseAnimation();
        // Stops the three stage animations so no stage callback fires after leaving.
        vulnerabilitiesAnimation.pauseAnimation();
        privacyAnimation.pauseAnimation();
        privacyProgress.clearAnimation();
        vulnerabilitiesProgress.clearAnimation();
        virusScanProgress.clearAnimation();
    }
}
