/*
 * Home screen that routes the user to each protection feature. onCreate binds the layout, starts
 * decorative animations and registers this activity as the click listener for fourteen tile
 * layouts, and onClick maps the clicked view's id to the activity it opens. Every route starts its
 * target with FLAG_ACTIVITY_SINGLE_TOP and the same enter transition. The two bounce Animation
 * objects are fields shared by twelve icons and are cancelled in onBackPressed along with the
 * Lottie view, while a switch shows the saved safe-guard flag from AppPreferences.
 */
package com.ralrorex.ralrorexThumb2Thief.NewAntihacking;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrorex.ralrorexThumb2Thief.DataTheftClass.DatatheftEnterActivity;
import com.ralrorex.ralrorexThumb2Thief.DeviceStatus.DeviceStatusActivity;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.SafePay.SafePayMainActivity;
import com.ralrorex.ralrorexThumb2Thief.SecurePassword.SecurePasswordActivity;
import com.ralrorex.ralrorexThumb2Thief.SocialMediaCheck.SocialMediaActivity;
import com.ralrorex.ralrorexThumb2Thief.WebSecurity.WebUrlSafeActivity;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.AllpermissionActivity;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.floating.FloatingEnableActivity;
import com.ralrorex.ralrorexThumb2Thief.phishingpack.HiddenAppActivity;
import com.ralrorex.ralrorexThumb2Thief.phishingpack.PhishingMainActivity;
import com.ralrorex.ralrorexThumb2Thief.phishingpack.adDetectorActivity;
import com.ralrorex.ralrorexThumb2Thief.phishingpack.searlockActivity;
import com.ralrorex.ralrorexThumb2Thief.utils.CommonUtils;

public class AntiHackingHome extends AppCompatActivity implements View.OnClickListener {
    /**
     * Loaded once in onCreate and shared by all six top icons, so they move on one timeline and a
     * single cancel in onBackPressed stops them all.
     */
    Animation bounceAnimation;
    ImageView scanIcon, antiPhishingIcon, secureIcon, permissionIcon, socialIcon, dataTheftIcon;
    ImageView scanBottomIcon, antiPhishingBottomIcon, secureBottomIcon, permissionImage, socialBottomIcon, dataTheftBottomIcon;
    /**
     * Shared in the same way by the six bottom icons.
     */
    Animation bounceBottomAnimation;
    LinearLayout networkLayout, webLayout, tapToSearchLayout, securePasswordLayout;
    RelativeLayout appScanLayout, antiPhishingLayout, socialMediaLayout, secureButtonLayout, dataTheftLayout;
    LinearLayout addDetectorLayout, deviceStatusLayout, safePaymentLayout, hiddenAppsLayout;
    RelativeLayout permissionLayout;
    Switch safeGuardSwitch;
    AppPreferences appPreferences;
    /**
     * Lottie view that plays the antivirus animation from onCreate until onBackPressed clears it.
     */
    LottieAnimationView animationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed: views bound before the failure keep working,
        // later fields stay null, and the activity is not closed.
        try {
            CommonUtils.setupActivity(this);
            setContentView(R.layout.activity_anti_hacking_home);
            try {
                appPreferences = new AppPreferences(this);
                animationView = findViewById(R.id.animationView);
                // Lottie resolves the image assets referenced by the animation from the antivirus
                // folder under assets.
                animationView.setImageAssetsFolder("antivirus");
                animationView.playAnimation();

                webLayout = findViewById(R.id.web_layout);
                tapToSearchLayout = findViewById(R.id.taptosearch);
                antiPhishingLayout = findViewById(R.id.anti_phishing_layout);

                scanIcon = findViewById(R.id.scan);
                antiPhishingIcon = findViewById(R.id.anti_phishing);
                secureIcon = findViewById(R.id.secure_image);
                permissionIcon = findViewById(R.id.permission);
                socialIcon = findViewById(R.id.social);
                dataTheftIcon = findViewById(R.id.data_theft);

                scanBottomIcon = findViewById(R.id.scan_bottom_image);
                antiPhishingBottomIcon = findViewById(R.id.anti_phishign_bottom);
                secureBottomIcon = findViewById(R.id.secure_bottom);
                permissionImage = findViewById(R.id.permission_image);
                socialBottomIcon = findViewById(R.id.social_bottom);
                dataTheftBottomIcon = findViewById(R.id.data_theft_bootom);

                permissionLayout = findViewById(R.id.permission_layout);
                securePasswordLayout = findViewById(R.id.secure_password);
                secureButtonLayout = findViewById(R.id.secure_button_layout);
                socialMediaLayout = findViewById(R.id.social_media_checker);
                appScanLayout = findViewById(R.id.app_scan);
                addDetectorLayout = findViewById(R.id.add_detector);
                deviceStatusLayout = findViewById(R.id.device_status);

                hiddenAppsLayout = findViewById(R.id.hiddenapps);
                dataTheftLayout = findViewById(R.id.datatheft_layout);

                safeGuardSwitch = findViewById(R.id.safe_gurad_switch);
                networkLayout = findViewById(R.id.network_layout);
                safePaymentLayout = findViewById(R.id.safe_payment_app);
                // Thirteen tiles are registered here; permissionLayout is registered further down
                // after the animations start, and all fourteen are routed by the switch in
                // onClick.
                safePaymentLayout.setOnClickListener(this);
                networkLayout.setOnClickListener(this);
                dataTheftLayout.setOnClickListener(this);
                hiddenAppsLayout.setOnClickListener(this);
                deviceStatusLayout.setOnClickListener(this);
                addDetectorLayout.setOnClickListener(this);
                appScanLayout.setOnClickListener(this);
                tapToSearchLayout.setOnClickListener(this);
                antiPhishingLayout.setOnClickListener(this);
                socialMediaLayout.setOnClickListener(this);
                secureButtonLayout.setOnClickListener(this);
                securePasswordLayout.setOnClickListener(this);
                webLayout.setOnClickListener(this);

                bounceAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.bounce_anim_antihacking);
                scanIcon.startAnimation(bounceAnimation);
                antiPhishingIcon.startAnimation(bounceAnimation);
                secureIcon.startAnimation(bounceAnimation);
                // setAnimation only attaches the shared instance instead of restarting it, so
                // these two icons follow the timeline started by the startAnimation calls on the
                // same object.
                permissionIcon.setAnimation(bounceAnimation);
                socialIcon.setAnimation(bounceAnimation);
                dataTheftIcon.startAnimation(bounceAnimation);
                bounceBottomAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.bounce_bottom_anim);
                scanBottomIcon.startAnimation(bounceBottomAnimation);
                antiPhishingBottomIcon.startAnimation(bounceBottomAnimation);
                secureBottomIcon.startAnimation(bounceBottomAnimation);
                permissionImage.startAnimation(bounceBottomAnimation);
                socialBottomIcon.startAnimation(bounceBottomAnimation);
                dataTheftBottomIcon.startAnimation(bounceBottomAnimation);
                permissionLayout.setOnClickListener(this);
                Log.e("Get save", "Gurad......." + appPreferences.isSafeGuard());
                // The switch is only ever set to checked here; when the flag is false it keeps
                // whatever state the layout declares.
                if (appPreferences.isSafeGuard()) {
                    safeGuardSwitch.setChecked(true);
                }
                // The listener is attached after the initial setChecked call, so restoring the
                // saved state does not run it.
                safeGuardSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The press animation plays on every click, including a view whose id matches no case, in
        // which case nothing is started.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.image_click));
        Intent intent;
        // Each case builds an explicit intent for one feature screen; setFlags replaces any
        // existing flags with FLAG_ACTIVITY_SINGLE_TOP, so a target already at the top of the task
        // is reused instead of stacked again.
        switch (view.getId()) {

            case R.id.anti_phishing_layout:
                intent = new Intent(this, PhishingMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Called right after startActivity so enter_anim and left_anim replace the default
                // transition for this launch; onBackPressed uses the mirrored pair leave_anim and
                // right_anim.
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            case R.id.web_layout:
                intent = new Intent(this, WebUrlSafeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;

            case R.id.hiddenapps:
                intent = new Intent(this, HiddenAppActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            case R.id.add_detector:
                intent = new Intent(this, adDetectorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            // The secure button tile opens searlockActivity, while the separate secure_password
            // tile further down opens SecurePasswordActivity.
            case R.id.secure_button_layout:
                intent = new Intent(this, searlockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            case R.id.app_scan:
                // ScaningActivity lives in this package and runs the staged scan sequence before
                // handing off.
                intent = new Intent(this, ScaningActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            case R.id.device_status:
                intent = new Intent(this, DeviceStatusActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            case R.id.taptosearch:
                intent = new Intent(this, FloatingEnableActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            case R.id.social_media_checker:
                intent = new Intent(this, SocialMediaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            case R.id.network_layout:
                // NetworkStartActivity checks connectivity before moving on to the network screen.
                intent = new Intent(this, NetworkStartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            case R.id.datatheft_layout:
                intent = new Intent(this, DatatheftEnterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            // The permission tile is the one registered after the animations in onCreate.
            case R.id.permission_layout:
                intent = new Intent(this, AllpermissionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            case R.id.secure_password:
                Log.e("Secure ", "Password click..!");
                intent = new Intent(this, SecurePasswordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;
            // Last case; a new tile needs both a listener set in onCreate and a case here,
            // otherwise its clicks only play the press animation.
            case R.id.safe_payment_app:
                intent = new Intent(this, SafePayMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                break;

        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first and the transition and cancels follow;
        // cancelling the two shared bounce animations stops them on all twelve icons.
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
        bounceBottomAnimation.cancel();
        bounceAnimation.cancel();
        animationView.clearAnimation();
    }
}
