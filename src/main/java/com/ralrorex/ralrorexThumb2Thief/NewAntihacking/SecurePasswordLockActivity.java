/*
 * Runs a four-digit passcode keypad that either checks the stored passcode or sets a new one,
 * which must be entered twice. Each digit key in onClick fills the next of four digit slots and
 * updates the progress image. Once four slots are filled, it schedules checkPasscode on the joined
 * string. checkPasscode branches on stage: stage 0 compares the entry with the stored passcode and
 * moves to stage 1 on a match. Stage 1 keeps the first entry in preferences, compares the second
 * entry with it, then saves the passcode locally and sends an AES-encrypted copy to the server.
 * The slot fields, enteredCount and stage are shared by onClick and checkPasscode, and the delayed
 * check is posted to the click thread's Handler, so both run on the same thread.
 */
package com.ralrorex.ralrorexThumb2Thief.NewAntihacking;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.SecurePassword.SavePasswordListActivity;
import com.ralrorex.ralrorexThumb2Thief.SecurePassword.model.MessageResponse;
import com.ralrorex.ralrorexThumb2Thief.api.ApiClient;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.utils.NetworkUtils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener itself, so one onClick serves every keypad button by switching
 * on the view id.
 */
public class SecurePasswordLockActivity extends AppCompatActivity implements View.OnClickListener {
    Button oneButton;
    Button twoButton;
    Button threeButton;
    Button fourButton;
    Button fiveButton;
    Button sixButton;
    Button sevenButton;
    Button eightButton;
    Button nineButton;
    Button zeroButton;
    Button backButton;
    Button backSpaceButton;
    /**
     * Shows how many digits have been entered, using the passcode_1_4 to passcode_4_4 drawables;
     * setting resource 0 clears it so no progress is shown.
     */
    ImageView circleImage;
    /**
     * Plays the passcode_wrong animation when a stage 0 check fails.
     */
    ImageView lockImage;
    /**
     * Prompt text that checkPasscode rewrites to tell the user which step comes next or that an
     * entry did not match.
     */
    TextView titleText;
    /**
     * 0 means an entry is checked against the stored passcode and 1 means a new passcode is being
     * set. onCreate starts at 1 when no passcode is stored, a correct stage 0 entry moves to 1,
     * and a confirmed new passcode moves back to 0.
     */
    int stage = 0;
    /**
     * One slot per position, each holding a single digit string or empty. checkPasscode receives
     * their concatenation, so a cleared slot makes that string shorter than four characters.
     */
    String firstDigit = "";
    String secondDigit = "";
    String thirdDigit = "";
    String fourthDigit = "";
    /**
     * Preference store read and written for the saved passcode, the unconfirmed first entry of a
     * new passcode, the user's email and the registration id.
     */
    AppPreferences settings;
    /**
     * Number of filled slots, from 0 to 4. It selects which slot the next digit key writes, and
     * reaching 4 triggers a check.
     */
    int enteredCount = 0;
    /**
     * Created just before the server call and dismissed in each of its callback paths and in the
     * setup catch block.
     */
    ProgressDialog progressDialog;

    /**
     * Builds the keypad, wires every button to this listener and picks the starting stage. Any
     * exception during setup is only printed, so a failure partway through leaves the later
     * buttons without listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            NetworkUtils.checkConnection(SecurePasswordLockActivity.this);
            setContentView(R.layout.activity_secure_password_lock);
            settings = new AppPreferences(SecurePasswordLockActivity.this);
            oneButton = findViewById(R.id.one);
            twoButton = findViewById(R.id.two);
            threeButton = findViewById(R.id.three);
            fourButton = findViewById(R.id.four);
            fiveButton = findViewById(R.id.five);
            sixButton = findViewById(R.id.six);
            sevenButton = findViewById(R.id.seven);
            eightButton = findViewById(R.id.eight);
            nineButton = findViewById(R.id.nine);
            zeroButton = findViewById(R.id.zero);
            backButton = findViewById(R.id.back);
            backSpaceButton = findViewById(R.id.back_space);
            circleImage = findViewById(R.id.circle_image);
            lockImage = findViewById(R.id.passcode_lock_image);

            titleText = findViewById(R.id.create_password);
            // An empty stored passcode means there is nothing to verify, so the screen starts in
            // set-new mode with the matching prompt. Otherwise stage stays 0 and the layout's own
            // title text is shown.
            if ("".equals(settings.getPasswordSecure())) { stage = 1; titleText.setText(getString(R.string.enter_new_password)); }
            oneButton.setOnClickListener(this);
            twoButton.setOnClickListener(this);
            threeButton.setOnClickListener(this);
            fourButton.setOnClickListener(this);
            fiveButton.setOnClickListener(this);
            sixButton.setOnClickListener(this);
            sevenButton.setOnClickListener(this);
            eightButton.setOnClickListener(this);
            nineButton.setOnClickListener(this);
            zeroButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            backSpaceButton.setOnClickListener(this);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Each digit key runs the same ladder: the branch matching the current count writes the digit
     * into that slot, advances the count and shows the matching progress image. When the count is
     * already 4, no branch matches and no slot changes.
     */
    @Override
    public void onClick(View view) {
        // Every press plays the click animation on the pressed view, including backspace and back.
        view.startAnimation(AnimationUtils.loadAnimation(SecurePasswordLockActivity.this, R.anim.image_click));
        switch (view.getId()) {
            case R.id.one:
                Log.e("One Text..", ".........." + oneButton.getText().toString());
                Log.e("i..", "" + enteredCount);
                // Example: pressing 1, 2, 3, 4 from an empty state fills the slots with "1", "2",
                // "3", "4", ends with enteredCount at 4, and the check receives "1234".
                if (enteredCount == 0) {
                    enteredCount++;
                    firstDigit = "1";
                    circleImage.setImageResource(R.drawable.passcode_1_4);
                } else if (enteredCount == 1) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_2_4);
                    secondDigit = "1";
                } else if (enteredCount == 2) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_3_4);
                    thirdDigit = "1";
                } else if (enteredCount == 3) {
                    enteredCount++;
                    fourthDigit = "1";
                    circleImage.setImageResource(R.drawable.passcode_4_4);
                }

                // This test runs after the ladder, so it fires on the press that fills the last
                // slot. It also fires on any further digit press while the count stays at 4, and
                // each of those presses posts another check of the same four digits.
                if (enteredCount == 4) {
                    Log.e("In startTrueActivity", "..");
                    // The 150 ms delay lets the full progress image show before checkPasscode
                    // clears it. The check reads the slot fields as they are when it fires, not as
                    // they were when it was posted, so a backspace in between shortens the code.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPasscode(firstDigit + secondDigit + thirdDigit + fourthDigit);
                        }
                    }, 150);
                }
                break;

            // Same slot ladder as key one, writing "2".
            case R.id.two:
                Log.e("two Text..", ".........." + twoButton.getText().toString());
                Log.e("i..", "" + enteredCount);
                if (enteredCount == 0) {
                    enteredCount++;
                    firstDigit = "2";
                    circleImage.setImageResource(R.drawable.passcode_1_4);
                } else if (enteredCount == 1) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_2_4);
                    secondDigit = "2";
                } else if (enteredCount == 2) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_3_4);
                    thirdDigit = "2";
                } else if (enteredCount == 3) {
                    enteredCount++;
                    fourthDigit = "2";
                    circleImage.setImageResource(R.drawable.passcode_4_4);
                }
                if (enteredCount == 4) {
                    Log.e("In startTrueActivity", "..");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPasscode(firstDigit + secondDigit + thirdDigit + fourthDigit);
                        }
                    }, 150);
                }
                break;

            // Same slot ladder, writing "3".
            case R.id.three:
                Log.e("three Text..", ".........." + threeButton.getText().toString());
                Log.e("i..", "" + enteredCount);
                if (enteredCount == 0) {
                    enteredCount++;
                    firstDigit = "3";
                    circleImage.setImageResource(R.drawable.passcode_1_4);
                } else if (enteredCount == 1) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_2_4);
                    secondDigit = "3";
                } else if (enteredCount == 2) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_3_4);
                    thirdDigit = "3";
                } else if (enteredCount == 3) {
                    enteredCount++;
                    fourthDigit = "3";
                    circleImage.setImageResource(R.drawable.passcode_4_4);
                }
                if (enteredCount == 4) {
                    Log.e("In startTrueActivity", "..");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPasscode(firstDigit + secondDigit + thirdDigit + fourthDigit);
                        }
                    }, 150);
                }
                break;

            case R.id.four:
                Log.e("four Text..", ".........." + fourButton.getText().toString());
                Log.e("i..", "" + enteredCount);
                if (enteredCount == 0) {
                    enteredCount++;
                    firstDigit = "4";
                    circleImage.setImageResource(R.drawable.passcode_1_4);
                } else if (enteredCount == 1) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_2_4);
                    secondDigit = "4";
                } else if (enteredCount == 2) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_3_4);
                    thirdDigit = "4";
                } else if (enteredCount == 3) {
                    enteredCount++;
                    fourthDigit = "4";
                    circleImage.setImageResource(R.drawable.passcode_4_4);
                }
                if (enteredCount == 4) {
                    Log.e("In startTrueActivity", "..");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPasscode(firstDigit + secondDigit + thirdDigit + fourthDigit);
                        }
                    }, 150);
                }
                break;

            case R.id.five:
                Log.e("five Text..", ".........." + fiveButton.getText().toString());
                Log.e("i..", "" + enteredCount);
                if (enteredCount == 0) {
                    enteredCount++;
                    firstDigit = "5";
                    circleImage.setImageResource(R.drawable.passcode_1_4);
                } else if (enteredCount == 1) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_2_4);
                    secondDigit = "5";
                } else if (enteredCount == 2) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_3_4);
                    thirdDigit = "5";
                } else if (enteredCount == 3) {
                    enteredCount++;
                    fourthDigit = "5";
                    circleImage.setImageResource(R.drawable.passcode_4_4);
                }
                if (enteredCount == 4) {
                    Log.e("In startTrueActivity", "..");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPasscode(firstDigit + secondDigit + thirdDigit + fourthDigit);
                        }
                    }, 150);
                }
                break;

            // Same ladder, writing "6"; here the progress image is set before the count is
            // advanced in the second branch, which has no effect on the result.
            case R.id.six:
                Log.e("six Text..", ".........." + sixButton.getText().toString());
                Log.e("i..", "" + enteredCount);
                if (enteredCount == 0) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_1_4);
                    firstDigit = "6";
                } else if (enteredCount == 1) {
                    circleImage.setImageResource(R.drawable.passcode_2_4);
                    enteredCount++;
                    secondDigit = "6";
                } else if (enteredCount == 2) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_3_4);
                    thirdDigit = "6";
                } else if (enteredCount == 3) {
                    enteredCount++;
                    fourthDigit = "6";
                    circleImage.setImageResource(R.drawable.passcode_4_4);
                }
                if (enteredCount == 4) {
                    Log.e("In startTrueActivity", "..");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPasscode(firstDigit + secondDigit + thirdDigit + fourthDigit);
                        }
                    }, 150);
                }
                break;

            // Keys seven, eight and nine follow the same ladder but do not log the count.
            case R.id.seven:
                Log.e("seven Text..", ".........." + sevenButton.getText().toString());
                if (enteredCount == 0) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_1_4);
                    firstDigit = "7";
                } else if (enteredCount == 1) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_2_4);
                    secondDigit = "7";
                } else if (enteredCount == 2) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_3_4);
                    thirdDigit = "7";
                } else if (enteredCount == 3) {
                    enteredCount++;
                    fourthDigit = "7";
                    circleImage.setImageResource(R.drawable.passcode_4_4);
                }
                if (enteredCount == 4) {
                    Log.e("In startTrueActivity", "..");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPasscode(firstDigit + secondDigit + thirdDigit + fourthDigit);
                        }
                    }, 150);
                }
                break;

            case R.id.eight:
                Log.e("eight Text..", ".........." + eightButton.getText().toString());
                if (enteredCount == 0) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_1_4);
                    firstDigit = "8";
                } else if (enteredCount == 1) {
                    enteredCount++;
                    secondDigit = "8";
                    circleImage.setImageResource(R.drawable.passcode_2_4);
                } else if (enteredCount == 2) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_3_4);
                    thirdDigit = "8";
                } else if (enteredCount == 3) {
                    enteredCount++;
                    fourthDigit = "8";
                    circleImage.setImageResource(R.drawable.passcode_4_4);
                }
                if (enteredCount == 4) {
                    Log.e("In startTrueActivity", "..");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPasscode(firstDigit + secondDigit + thirdDigit + fourthDigit);
                        }
                    }, 150);
                }
                break;

            case R.id.nine:
                Log.e("nine Text..", ".........." + nineButton.getText().toString());
                if (enteredCount == 0) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_1_4);
                    firstDigit = "9";
                } else if (enteredCount == 1) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_2_4);
                    secondDigit = "9";
                } else if (enteredCount == 2) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_3_4);
                    thirdDigit = "9";
                } else if (enteredCount == 3) {
                    enteredCount++;
                    fourthDigit = "9";
                    circleImage.setImageResource(R.drawable.passcode_4_4);
                }
                if (enteredCount == 4) {
                    Log.e("In startTrueActivity", "..");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPasscode(firstDigit + secondDigit + thirdDigit + fourthDigit);
                        }
                    }, 150);
                }
                break;

            // Same ladder, writing "0"; zero is stored as the character "0", not left empty, so it
            // counts as a full digit.
            case R.id.zero:
                Log.e("zero Text..", ".........." + zeroButton.getText().toString());
                Log.e("i..", "" + enteredCount);
                if (enteredCount == 0) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_1_4);
                    firstDigit = "0";
                } else if (enteredCount == 1) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_2_4);
                    secondDigit = "0";
                } else if (enteredCount == 2) {
                    enteredCount++;
                    circleImage.setImageResource(R.drawable.passcode_3_4);
                    thirdDigit = "0";
                } else if (enteredCount == 3) {
                    enteredCount++;
                    fourthDigit = "0";
                    circleImage.setImageResource(R.drawable.passcode_4_4);
                }
                if (enteredCount == 4) {
                    Log.e("In startTrueActivity", "..");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPasscode(firstDigit + secondDigit + thirdDigit + fourthDigit);
                        }
                    }, 150);
                }
                break;

            // Removes the last digit: the count drops by one, the highest filled slot is cleared
            // and the progress image steps back. Removing the first slot sets resource 0, so no
            // progress is shown. At count 0 nothing changes.
            case R.id.back_space:
                Log.e("Value i..", "...." + enteredCount);
                if (enteredCount == 1) {
                    enteredCount--;
                    firstDigit = "";
                    circleImage.setImageResource(0);
                } else if (enteredCount == 2) {
                    enteredCount--;
                    circleImage.setImageResource(R.drawable.passcode_1_4);
                    secondDigit = "";
                } else if (enteredCount == 3) {
                    enteredCount--;
                    circleImage.setImageResource(R.drawable.passcode_2_4);
                    thirdDigit = "";
                } else if (enteredCount == 4) {
                    enteredCount--;
                    circleImage.setImageResource(R.drawable.passcode_3_4);
                    fourthDigit = "";
                } else if (enteredCount != 0) {
                    enteredCount--;
                }
                if (enteredCount == 4) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkPasscode(firstDigit + secondDigit + thirdDigit + fourthDigit);
                        }
                    }, 150);
                }
                break;

            // Leaves through onBackPressed so the custom exit transition is applied.
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * Acts only on a four-character code. A shorter string, which happens if a slot was cleared
     * before the delayed check fired, is ignored without resetting anything.
     */
    public final void checkPasscode(String otpValue) {
        Log.e("Otp Value..", "...." + otpValue.length());
        Log.e("savePref...", "getPasscode()....");
        if (otpValue.length() == 4) {
            if (stage == 1) {
                Log.e("New Password", "...Database......");
                Log.e("otpValue ", "...Database......");
                // The first entry of a new passcode is kept in preferences rather than in a field.
                // An empty value marks that no first entry has been made yet.
                if ("".equals(settings.getNewPasswordValue())) {
                    titleText.setText(getString(R.string.anti_secure_reenterpassword));
                    Log.e("otpValue SAve ", ".New value..Database......");
                    // After the first entry is saved, all slots and the count are cleared so the
                    // confirmation is typed from scratch.
                    settings.setNewPasswordValue(otpValue.toString());
                    enteredCount = 0;
                    circleImage.setImageResource(0);
                    firstDigit = "";
                    secondDigit = "";
                    thirdDigit = "";
                    fourthDigit = "";
                } else {
                    // For the second entry, the code is compared with the stored first entry. Both
                    // are digit strings, so the case-insensitive compare behaves as an exact one.
                    if (settings.getNewPasswordValue().equalsIgnoreCase(otpValue.toString())) {
                        titleText.setText(getString(R.string.password_setsucessfully));
                        // The passcode is saved locally and the pending first entry is cleared
                        // before the server call, so the new passcode applies whether or not the
                        // upload succeeds. Setting stage to 0 makes the next entry a verification.
                        // The count and slots are not reset on this path.
                        settings.setPasswordSecure(otpValue.toString());
                        settings.setNewPasswordValue("");
                        stage = 0;
                        // Stays null if the encryption step throws, and the null value is still
                        // passed to the server call below.
                        String encrypted = null;
                        // The passcode serves as both the key material and the plaintext.
                        String seedValue = otpValue.toString();
                        String value = otpValue.toString();

                        try {
                            // Create AES Key
                            MessageDigest digest = MessageDigest.getInstance("SHA-256");
                            // Hashing the UTF-8 bytes with SHA-256 yields 32 bytes, giving a
                            // 256-bit AES key, so the same passcode always produces the same key.
                            digest.update(value.getBytes("UTF-8"), 0, value.getBytes("UTF-8").length);
                            byte[] sha1hash = digest.digest();
                            SecretKeySpec secret = new SecretKeySpec(sha1hash, "AES");
                            // Only the algorithm is named, so the provider's default mode and
                            // padding are used. The ciphertext is then Base64-encoded with the
                            // DEFAULT flags.
                            Cipher cipher = Cipher.getInstance("AES");
                            cipher.init(Cipher.ENCRYPT_MODE, secret);
                            encrypted = Base64.encodeToString(cipher.doFinal(seedValue.getBytes()), Base64.DEFAULT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e("Email..", "......" + settings.getUserEmail());
                        // The registration id is sent with the encrypted passcode to identify the
                        // user to the server.
                        String userId = settings.getUserRegistrationId();
                        Log.e("Password", "...");


                        try {

                            // Cancel on outside touch is off, so the dialog stays up until a
                            // callback or the catch block dismisses it.
                            progressDialog = new ProgressDialog(SecurePasswordLockActivity.this);
                            progressDialog.setMessage(AppConstants.PLEASE_WAIT_MESSAGE);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();

                            // The request runs asynchronously; its outcome is handled only in
                            // these two callbacks.
                            ApiClient.getApiService().setUserPassword(userId, encrypted).enqueue(new Callback<MessageResponse>() {
                                @Override
                                public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                                    progressDialog.dismiss();
                                    if (response.isSuccessful()) {
                                        // An HTTP success also needs the body's status field to
                                        // equal "200"; only then is the server message shown, the
                                        // list screen opened and this activity finished. Any other
                                        // status is only logged, which leaves the user on this
                                        // screen with the passcode already saved locally.
                                        if (response.body().status.equalsIgnoreCase("200")) {
                                            Toast.makeText(SecurePasswordLockActivity.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                                            Intent intents = new Intent(SecurePasswordLockActivity.this, SavePasswordListActivity.class);
                                            // FLAG_ACTIVITY_SINGLE_TOP reuses the list activity if
                                            // it is already at the top of the task instead of
                                            // stacking a new instance.
                                            intents.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intents);
                                            finish();
                                        } else {
                                            Log.e("In else", "Error...");
                                        }
                                    } else {
                                        // A non-successful HTTP response only dismisses the dialog
                                        // and logs; the user sees no message.
                                        progressDialog.dismiss();
                                        Log.e("Error On else", "Failure........"+response);
                                    }
                                }

                                @Override
                                public void onFailure(Call<MessageResponse> call, Throwable t) {
                                    // A network failure dismisses the dialog and shows the
                                    // throwable's text in a toast.
                                    progressDialog.dismiss();
                                    Log.e("Error On", "Failure........" + t.toString());
                                    Toast.makeText(SecurePasswordLockActivity.this, "Error.." + t.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception ex) {
                            // Also dismisses the dialog if building or enqueuing the request
                            // throws after the dialog was shown.
                            progressDialog.dismiss();
                            ex.printStackTrace();
                        }
                    } else {
                        // A mismatched confirmation clears the slots but keeps the stored first
                        // entry, so the next four digits are compared with it again.
                        titleText.setText(getString(R.string.password_notmatch));
                        enteredCount = 0;
                        circleImage.setImageResource(0);
                        firstDigit = "";
                        secondDigit = "";
                        thirdDigit = "";
                        fourthDigit = "";
                    }
                }
            } else {
                // In stage 0, a correct passcode switches the screen to setting a new one and
                // shows the prompt for it straight away.
                if (otpValue.equals(settings.getPasswordSecure())) {
                    titleText.setText(getString(R.string.enter_new_password));
                    stage = 1;
                    circleImage.setImageResource(0);
                } else {
                    titleText.setText(getString(R.string.enter_wrong_password));
                    // A wrong passcode shakes the lock image and vibrates for 500 ms. It uses
                    // VibrationEffect on API 26 and later and the older vibrate(long) call below
                    // that.
                    lockImage.startAnimation(AnimationUtils.loadAnimation(SecurePasswordLockActivity.this, R.anim.passcode_wrong));
                    circleImage.setImageResource(0);
                    enteredCount = -1;
                    Vibrator vi = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        vi.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vi.vibrate(500);
                    }
                }
                // Both stage 0 outcomes end here, clearing the count and slots so the next attempt
                // starts at the first slot.
                enteredCount = 0;
                firstDigit = "";
                secondDigit = "";
                thirdDigit = "";
                fourthDigit = "";
            }
        }
    }

    /**
     * Adds the leave and slide animations after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
    }
}
