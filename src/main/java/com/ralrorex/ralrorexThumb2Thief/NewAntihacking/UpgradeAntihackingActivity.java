/*
 * Shows six views inside a ScrollView that each pop in with a scale and fade animation when they
 * come on screen, and snap back to hidden when they leave it, so they animate again on the next
 * return. onCreate hides all six and runs updateItemVisibility once, then reruns it on every
 * scroll change. onResume nudges the scroll after a short delay so views already on screen get
 * animated once layout is done. Each view has a matching boolean flag recording that its show
 * animation has started and not yet been reset, which keeps repeated scroll events from restarting
 * it.
 */
package com.ralrorex.ralrorexThumb2Thief.NewAntihacking;

import android.animation.Animator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ralrorexThumb2Thief.R;

public class UpgradeAntihackingActivity extends AppCompatActivity {
    ImageView handsUpImage;
    LinearLayout antiphishingSection;
    LinearLayout dataTheftSection;
    LinearLayout deviceSecureSection;
    LinearLayout hiddenAppsSection;
    LinearLayout socialMediaCheckSection;
    ImageView backButton;
    ScrollView scrollView;
    /**
     * Each flag is true from the moment its view's show animation starts until the view is found
     * off screen again; all start false because every view begins hidden at scale and alpha 0.
     */
    boolean antiphishingShown =false;
    boolean dataTheftShown =false;
    boolean deviceSecureShown =false;
    boolean hiddenAppsShown =false;
    boolean socialMediaCheckShown =false;
    boolean handsUpShown =false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_antihacking);

        scrollView = findViewById(R.id.scrollview);
        antiphishingSection = findViewById(R.id.antiphishing);
        dataTheftSection = findViewById(R.id.datatheft);
        deviceSecureSection = findViewById(R.id.devicesecure);
        hiddenAppsSection = findViewById(R.id.hiddenapps);
        socialMediaCheckSection = findViewById(R.id.socialmediacheck);
        backButton = findViewById(R.id.back);
        // The click plays the image_click animation on the button, then leaves through
        // onBackPressed so the custom exit transition applies.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(UpgradeAntihackingActivity.this, R.anim.image_click);
                v.startAnimation(myAnim);
                onBackPressed();
                finish();
            }
        });
        handsUpImage = findViewById(R.id.handsupbest);
        // Scale 0 and alpha 0 is the hidden state that updateItemVisibility animates out of and
        // returns each view to; all six views must start here to match their false flags.
        antiphishingSection.setScaleX(0);
        antiphishingSection.setScaleY(0);
        antiphishingSection.setAlpha(0);

        dataTheftSection.setScaleX(0);
        dataTheftSection.setScaleY(0);
        dataTheftSection.setAlpha(0);

        deviceSecureSection.setScaleX(0);
        deviceSecureSection.setScaleY(0);
        deviceSecureSection.setAlpha(0);

        hiddenAppsSection.setScaleX(0);
        hiddenAppsSection.setScaleY(0);
        hiddenAppsSection.setAlpha(0);

        socialMediaCheckSection.setScaleX(0);
        socialMediaCheckSection.setScaleY(0);
        socialMediaCheckSection.setAlpha(0);

        handsUpImage.setScaleX(0);
        handsUpImage.setScaleY(0);
        handsUpImage.setAlpha(0);

        // Runs once before any scrolling so views already inside the viewport are checked; layout
        // has not happened yet in onCreate, so this check can find nothing visible, which the
        // delayed scroll in onResume makes up for.
        updateItemVisibility();

        // The observer belongs to the window's whole view tree, so the callback fires on any
        // scroll change there, and each call rechecks all six views.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                updateItemVisibility();
            }
        });
    }
    /**
     * Sets leave_anim and right_anim as the transition after the default back handling, which
     * finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);    }

    /**
     * Checks the six views one after another with the same rule: if any part is on screen and its
     * flag is false, set the flag and animate scale and alpha to 1 over 500 ms; if no part is on
     * screen and the flag is true, clear the flag and set scale and alpha straight back to 0.
     * Views whose state has not changed are left alone, so calling this on every scroll event does
     * little work apart from the logging.
     */
    public final void updateItemVisibility() {
        Rect scrollBounds = new Rect();
        // getLocalVisibleRect below uses the Rect only as output, writing each view's visible part
        // into it, so only the boolean it returns drives each branch.
        scrollView.getHitRect(scrollBounds);



        // Worked case: antiphishing on screen at start is animated and flagged; scrolled fully
        // off, the else branch clears the flag and snaps it to 0; scrolled back, it animates again
        // from 0 to 1.
        if (antiphishingSection.getLocalVisibleRect(scrollBounds)) {
            Log.d("showitemsanimation","showitemsanimation:visible ");
            if(!antiphishingShown) {
                antiphishingShown = true;
            // The view's ViewPropertyAnimator runs from the current values, 0 after a reset, to
            // full size and opacity in 500 ms; no callback reacts to its end.
            antiphishingSection.animate().scaleY(1).scaleX(1).alpha(1).setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                    });}
        }
        else {
            // Logged on every scroll event while this section is off screen, not only when its
            // state changes, just as the visible log above fires on every event while it is on
            // screen.
            Log.d("showitemsanimation","showitemsanimation:invisible ");
            // Clearing the flag is what lets the next return to view replay the animation;
            // checking it first avoids rewriting the same values on every scroll event.
            if(antiphishingShown) {
                antiphishingShown = false;
                antiphishingSection.setScaleX(0);
                antiphishingSection.setScaleY(0);
                antiphishingSection.setAlpha(0);

            }
        }
        // Same show-once-per-entry rule as the first section, kept by dataTheftShown, with a log
        // only when the animation starts.
        if (dataTheftSection.getLocalVisibleRect(scrollBounds)) {
            if (!dataTheftShown){
                dataTheftShown=true;
                Log.d("onScrollChange", "visible");

                dataTheftSection.animate().scaleY(1).scaleX(1).alpha(1).setDuration(500)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                        });
            }
        } else {
            if(dataTheftShown){
                dataTheftShown=false;
                dataTheftSection.setScaleX(0);
                dataTheftSection.setScaleY(0);
                dataTheftSection.setAlpha(0);
            }
        }
        // Unlike the first section, this one logs only when its state changes, once on showing and
        // once on resetting.
        if (deviceSecureSection.getLocalVisibleRect(scrollBounds)) {
            if(!deviceSecureShown){
                deviceSecureShown=true;
                Log.d("onScrollChange", "visible");
                deviceSecureSection.animate().scaleY(1).scaleX(1).alpha(1).setDuration(500)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                        });

            }
        } else {
            if(deviceSecureShown){
                deviceSecureShown=false;
                Log.d("onScrollChange", "invisible");
                deviceSecureSection.setScaleX(0);
                deviceSecureSection.setScaleY(0);
                deviceSecureSection.setAlpha(0);
            }
        }
        // Same rule again, without any logging.
        if (hiddenAppsSection.getLocalVisibleRect(scrollBounds)) {
            if(!hiddenAppsShown){
                hiddenAppsShown=true;
                hiddenAppsSection.animate().scaleY(1).scaleX(1).alpha(1).setDuration(500)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                        });

            }
        } else {
            if(hiddenAppsShown){
                hiddenAppsShown=false;
                hiddenAppsSection.setScaleX(0);
                hiddenAppsSection.setScaleY(0);
                hiddenAppsSection.setAlpha(0);
            }

        }
        // Same rule for the last section, kept by socialMediaCheckShown.
        if (socialMediaCheckSection.getLocalVisibleRect(scrollBounds)) {
            if(!socialMediaCheckShown){
                socialMediaCheckShown=true;
                socialMediaCheckSection.animate().scaleY(1).scaleX(1).alpha(1).setDuration(500)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                        });

            }
        } else {
            if(socialMediaCheckShown){
                socialMediaCheckShown=false;
                socialMediaCheckSection.setScaleX(0);
                socialMediaCheckSection.setScaleY(0);
                socialMediaCheckSection.setAlpha(0);
            }

        }
        // The image follows the same rule as the five sections; its visible log fires once per
        // entry, while the log in the else branch fires on every scroll event while it is off
        // screen.
        if (handsUpImage.getLocalVisibleRect(scrollBounds)) {
            if(!handsUpShown) {
                Log.d("handsupbest_is_visible","visible");
                handsUpShown=true;
                handsUpImage.animate().scaleY(1).scaleX(1).alpha(1).setDuration(500)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                        });


            }
        } else {
            Log.d("handsupbest_is_visible","invisible");
            if(handsUpShown){
                handsUpShown=false;
                handsUpImage.setScaleX(0);
                handsUpImage.setScaleY(0);
                handsUpImage.setAlpha(0);
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A Handler built with no Looper argument binds to the calling thread's Looper, the main
        // thread in onResume, so the scroll below runs on the UI thread 250 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolling by one pixel fires the scroll listener after layout has settled, so
                // sections already on screen at launch get their entry animation; a page the user
                // has scrolled keeps its position.
                scrollView.scrollTo(0, Math.max(1, scrollView.getScrollY()));
            }

        }, 250);
    }
}
