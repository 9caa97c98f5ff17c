/*
 * Runs a four-digit keypad screen that changes the stored passcode in three rounds: verify the
 * current code, enter a new one, then confirm it. Every keypad tap goes through one click handler,
 * which fills or clears four digit slots and their matching dots, using digitCount as the cursor.
 * The OK tap joins the slots into a string and uses newPasscodeStep and confirmStep to decide
 * which round it belongs to. After a confirmed match it saves the code through AppPreferences and,
 * if the external lockscreen package is installed, starts that package with the new passcode and
 * registration details before finishing.
 */
package com.ralrorex.ralrorexThumb2Thief.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.utils.NetworkUtils;
import com.ralrorex.ralrorexThumb2Thief.utils.PrefUtils;

/**
 * The activity is its own click listener, so onClick dispatches on the view id for the ten digits,
 * the delete button and the OK area.
 */
public class ChangePasscodeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The digit TextViews hold the typed values that OK reads and joins; the app name and pin
     * label views only show text.
     */
    TextView firstDigit, secondDigit, thirdDigit, fourthDigit, appNameText, pinLabel;
    /**
     * Each dot is shown while its digit slot is filled and hidden when it is cleared, so the dots
     * give visible progress.
     */
    ImageView firstDot, secondDot, thirdDot, fourthDot;
    Button buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive, buttonSix, buttonSeven, buttonEight, buttonNine, buttonZero;
    /**
     * Number of filled slots, from 0 to 4, which is also the index of the next slot a digit key
     * writes into; it is reset to 0 whenever OK is pressed.
     */
    int digitCount = 0;
    LinearLayout okLayout;
    /**
     * Source and sink for the current passcode, the pending new passcode, the function status and
     * the registration data sent to the external app.
     */
    AppPreferences passcodeStore;
    /**
     * Set to 1 once the current passcode has been verified, so the next OK is taken as the new
     * passcode.
     */
    int newPasscodeStep = 0;
    /**
     * Set to 1 once a new passcode has been stored as pending, so the next OK is taken as the
     * confirmation; a failed confirmation leaves it at 1.
     */
    int confirmStep = 0;
    Button buttonCross;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout below is inflated after the theme call.
        NetworkUtils.applyTheme(this);
        setContentView(R.layout.activity_pass_code_change);

        passcodeStore = new AppPreferences(this);
        firstDot = findViewById(R.id.fisrthideview);
        secondDot = findViewById(R.id.secondhideview);
        thirdDot = findViewById(R.id.thirdhideview);
        fourthDot = findViewById(R.id.fourthhideview);


        appNameText = findViewById(R.id.app_name);
        pinLabel = findViewById(R.id.tvpin);

        okLayout = findViewById(R.id.ok);
        buttonCross = findViewById(R.id.cross);

        firstDigit = findViewById(R.id.firstcode);
        secondDigit = findViewById(R.id.secondcode);
        thirdDigit = findViewById(R.id.thirdcode);
        fourthDigit = findViewById(R.id.fourthcode);

        buttonOne = findViewById(R.id.one);
        buttonTwo = findViewById(R.id.two);
        buttonThree = findViewById(R.id.three);
        buttonFour = findViewById(R.id.four);
        buttonFive = findViewById(R.id.five);
        buttonSix = findViewById(R.id.six);
        buttonSeven = findViewById(R.id.seven);
        buttonEight = findViewById(R.id.eight);
        buttonNine = findViewById(R.id.nine);
        buttonZero = findViewById(R.id.zero);

        // TYPE_NULL keeps a soft keyboard from opening for these fields, so digits can only arrive
        // through the on-screen keypad handled in onClick.
        firstDigit.setInputType(InputType.TYPE_NULL);

        secondDigit.setInputType(InputType.TYPE_NULL);
        thirdDigit.setInputType(InputType.TYPE_NULL);
        fourthDigit.setInputType(InputType.TYPE_NULL);

        // Every button shares the one onClick below, which tells them apart by view id.
        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        buttonThree.setOnClickListener(this);
        buttonFour.setOnClickListener(this);
        buttonFive.setOnClickListener(this);
        buttonSix.setOnClickListener(this);
        buttonSeven.setOnClickListener(this);
        buttonEight.setOnClickListener(this);
        buttonNine.setOnClickListener(this);
        buttonZero.setOnClickListener(this);
        okLayout.setOnClickListener(this);
        buttonCross.setOnClickListener(this);

        // A non-empty stored passcode switches the label to the change-passcode text; with nothing
        // stored the label keeps the text set by the layout.
        if (!passcodeStore.getPasscode().equalsIgnoreCase("")) {

            pinLabel.setText(getResources().getString(R.string.changepasscode));
        }

        // Applies the font helper to each visible text view and digit button one at a time; a
        // newly added label or key needs its own call here.
        NetworkUtils.applyFont(this,pinLabel);
        NetworkUtils.applyFont(this,appNameText);
        NetworkUtils.applyFont(this,firstDigit);
        NetworkUtils.applyFont(this,secondDigit);
        NetworkUtils.applyFont(this,thirdDigit);
        NetworkUtils.applyFont(this,fourthDigit);
        NetworkUtils.applyFont(this,buttonOne);
        NetworkUtils.applyFont(this,buttonTwo);
        NetworkUtils.applyFont(this,buttonThree);
        NetworkUtils.applyFont(this,buttonFour);
        NetworkUtils.applyFont(this,buttonFive);
        NetworkUtils.applyFont(this,buttonSix);
        NetworkUtils.applyFont(this,buttonSeven);
        NetworkUtils.applyFont(this,buttonEight);
        NetworkUtils.applyFont(this,buttonNine);
        NetworkUtils.applyFont(this,buttonZero);


    }

    /**
     * Adds nothing to the base behaviour, and keeps no entry state across pauses beyond what the
     * fields already hold.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(final View v) {
        // Digit keys write at digitCount and advance it, the delete key clears the last filled
        // slot, and OK starts the round logic; an id with no case is ignored.
        switch (v.getId()) {

            // Removes the most recent digit: with digitCount 3 the third slot and dot are cleared
            // and digitCount drops to 2. With digitCount 0 nothing changes.
            case R.id.cross:
                if (digitCount == 1) {
                    digitCount--;
                    firstDot.setVisibility(View.GONE);
                    firstDigit.setText("");
                } else if (digitCount == 2) {
                    digitCount--;
                    secondDot.setVisibility(View.GONE);
                    secondDigit.setText("");
                } else if (digitCount == 3) {
                    digitCount--;
                    thirdDot.setVisibility(View.GONE);
                    thirdDigit.setText("");
                } else if (digitCount == 4) {
                    digitCount--;
                    fourthDot.setVisibility(View.GONE);
                    fourthDigit.setText("");
                } else if (digitCount != 0) {
                    digitCount--;
                }
                break;
            case R.id.one:
                // Each digit case uses the same ladder: the slot at index digitCount gets the
                // digit, its dot is shown and digitCount goes up by one. At 4 no branch matches,
                // so a fifth key press is ignored.
                if (digitCount == 0) {
                    digitCount++;
                    firstDigit.setText("1");
                    firstDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 1) {
                    digitCount++;
                    secondDigit.setText("1");
                    secondDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 2) {
                    digitCount++;
                    thirdDigit.setText("1");
                    thirdDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 3) {
                    digitCount++;
                    fourthDigit.setText("1");
                    fourthDot.setVisibility(View.VISIBLE);
                }
                break;
            // The cases for the keys two to zero follow the ladder above and differ only in the
            // digit written.
            case R.id.two:
                if (digitCount == 0) {
                    digitCount++;
                    firstDigit.setText("2");
                    firstDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 1) {
                    digitCount++;
                    secondDigit.setText("2");
                    secondDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 2) {
                    digitCount++;
                    thirdDigit.setText("2");
                    thirdDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 3) {
                    digitCount++;
                    fourthDigit.setText("2");
                    fourthDot.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.three:
                if (digitCount == 0) {
                    digitCount++;
                    firstDigit.setText("3");
                    firstDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 1) {
                    digitCount++;
                    secondDigit.setText("3");
                    secondDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 2) {
                    digitCount++;
                    thirdDigit.setText("3");
                    thirdDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 3) {
                    digitCount++;
                    fourthDigit.setText("3");
                    fourthDot.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.four:
                if (digitCount == 0) {
                    digitCount++;
                    firstDigit.setText("4");
                    firstDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 1) {
                    digitCount++;
                    secondDigit.setText("4");
                    secondDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 2) {
                    digitCount++;
                    thirdDigit.setText("4");
                    thirdDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 3) {
                    digitCount++;
                    fourthDigit.setText("4");
                    fourthDot.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.five:
                if (digitCount == 0) {
                    digitCount++;
                    firstDigit.setText("5");
                    firstDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 1) {
                    digitCount++;
                    secondDigit.setText("5");
                    secondDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 2) {
                    digitCount++;
                    thirdDigit.setText("5");
                    thirdDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 3) {
                    digitCount++;
                    fourthDigit.setText("5");
                    fourthDot.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.six:
                if (digitCount == 0) {
                    digitCount++;
                    firstDigit.setText("6");
                    firstDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 1) {
                    digitCount++;
                    secondDigit.setText("6");
                    secondDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 2) {
                    digitCount++;
                    thirdDigit.setText("6");
                    thirdDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 3) {
                    digitCount++;
                    fourthDigit.setText("6");
                    fourthDot.setVisibility(View.VISIBLE);
                }


                break;
            case R.id.seven:
                if (digitCount == 0) {
                    digitCount++;
                    firstDigit.setText("7");
                    firstDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 1) {
                    digitCount++;
                    secondDigit.setText("7");
                    secondDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 2) {
                    digitCount++;
                    thirdDigit.setText("7");
                    thirdDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 3) {
                    digitCount++;
                    fourthDigit.setText("7");
                    fourthDot.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.eight:
                if (digitCount == 0) {
                    digitCount++;
                    firstDigit.setText("8");
                    firstDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 1) {
                    digitCount++;
                    secondDigit.setText("8");
                    secondDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 2) {
                    digitCount++;
                    thirdDigit.setText("8");
                    thirdDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 3) {
                    digitCount++;
                    fourthDigit.setText("8");
                    fourthDot.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.nine:
                if (digitCount == 0) {
                    digitCount++;
                    firstDigit.setText("9");
                    firstDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 1) {
                    digitCount++;
                    secondDigit.setText("9");
                    secondDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 2) {
                    digitCount++;
                    thirdDigit.setText("9");
                    thirdDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 3) {
                    digitCount++;
                    fourthDigit.setText("9");
                    fourthDot.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.zero:
                if (digitCount == 0) {
                    digitCount++;
                    firstDigit.setText("0");
                    firstDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 1) {
                    digitCount++;
                    secondDigit.setText("0");
                    secondDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 2) {
                    digitCount++;
                    thirdDigit.setText("0");
                    thirdDot.setVisibility(View.VISIBLE);
                } else if (digitCount == 3) {
                    digitCount++;
                    fourthDigit.setText("0");
                    fourthDot.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ok:
                // Resets the cursor first because each branch that keeps the screen open clears
                // all four slots, so the next digit starts again in the first slot.
                digitCount = 0;
                // Joins whatever the slots hold, so a short entry is kept as typed: after pressing
                // 1 and 2 only, the result is "12".
                String passcodeCode = firstDigit.getText().toString() + secondDigit.getText().toString() + thirdDigit.getText().toString() + fourthDigit.getText().toString();
                // The confirmation round is checked first, because confirmStep is only set after
                // the new-passcode round has already run.
                if (confirmStep == 1) {
                    // The confirmation must match the pending code saved in the previous round;
                    // since the input holds only digits, ignoring case makes no difference.
                    if (passcodeStore.getNewDataPasscode().equalsIgnoreCase(passcodeCode)) {
                        // Only at this point does the pending code become the passcode, and both
                        // round flags go back to 0.
                        passcodeStore.setPasscode(passcodeCode);
                        newPasscodeStep = 0;
                        confirmStep = 0;
                        // The external lockscreen app is launched only when the package manager
                        // can find it; otherwise only the success toast is shown.
                        if (isPackageInstalled("com.ralrorex.lockscreen", this.getPackageManager())) {
                            try {
                                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

                                // Both preference flags default to true when they have never been
                                // set.
                                boolean isChecked = sharedPrefs.getBoolean("cb_pref_sms_alert", true);
                                boolean bindsim = sharedPrefs.getBoolean("cb_pref_bind_sim", true);

                                // The extras are sent as the strings "true" and "false", not as
                                // booleans, so each flag is turned into text here.
                                String smsalertstatus = "false";
                                String bindsimstatus = "false";
                                String permission = "false";

                                if (isChecked) {
                                    smsalertstatus = "true";
                                } else {
                                    smsalertstatus = "false";
                                }

                                if (bindsim) {
                                    bindsimstatus = "true";
                                } else {
                                    bindsimstatus = "false";
                                }

                                // The anti-hacking flag is "true" only when the stored function
                                // status equals "antihacking", ignoring case.
                                if (passcodeStore.getAppForFunctionStatus().equalsIgnoreCase("antihacking")) {
                                    permission = "true";
                                } else {
                                    permission = "false";
                                }

                                // The toast is shown before startActivity, so it appears even if
                                // the launch below fails.
                                Toast.makeText(this, getResources().getString(R.string.rightpassmsg) + " Please wait app is opening...", Toast.LENGTH_SHORT).show();
                                // With no saved number the extra is an empty string.
                                String phoneNumber = PrefUtils.getString(this, "safephone_selected", "");
                                String plainText = "onetouch";
                                // ACTION_MAIN combined with the explicit class name set below
                                // targets one activity in the external package.
                                Intent returnIntent = new Intent(Intent.ACTION_MAIN);
                                returnIntent.putExtra("plain_text", plainText);
                                returnIntent.putExtra("antihackingstatus", permission);
                                returnIntent.putExtra("simchangestats", bindsimstatus);
                                returnIntent.putExtra("smspermissionstatus", smsalertstatus);
                                // Read after the setPasscode call above, and sent together with
                                // the registration, user id and email values from the same store.
                                returnIntent.putExtra("passcode", passcodeStore.getPasscode());
                                returnIntent.putExtra("smsnumber", phoneNumber);
                                // Each registration field is read through its own
                                // getDeviceRegistration call.
                                returnIntent.putExtra("deviceid", passcodeStore.getDeviceRegistration().deviceId);
                                returnIntent.putExtra("ed", passcodeStore.getDeviceRegistration().endDate);
                                returnIntent.putExtra("addate", passcodeStore.getDeviceRegistration().startDate);
                                returnIntent.putExtra("id", passcodeStore.getDeviceRegistration().id);
                                returnIntent.putExtra("key", passcodeStore.getDeviceRegistration().key);
                                returnIntent.putExtra("id", passcodeStore.getDeviceRegistration().id);
                                returnIntent.putExtra("registeremail", passcodeStore.getUserRegistrationId());
                                returnIntent.putExtra("email", passcodeStore.getUserEmail());

                                // Names the splash activity inside the external package directly,
                                // so the intent resolves to that one component.
                                returnIntent.setClassName("com.ralrorex.lockscreen", "com.ralrorex.lockscreen.activity.LockerSplashActivity");
                                startActivity(returnIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        else {
                            Toast.makeText(this, getResources().getString(R.string.rightpassmsg), Toast.LENGTH_SHORT).show();
                        }

                        // Closes the screen after a confirmed change whether or not the external
                        // app was started.
                        finish();
                    } else {

                        // A failed confirmation clears all slots but leaves confirmStep at 1, so
                        // the user can retry the confirmation without entering the new passcode
                        // again.
                        firstDot.setVisibility(View.GONE);
                        firstDigit.setText("");
                        secondDot.setVisibility(View.GONE);
                        secondDigit.setText("");
                        thirdDot.setVisibility(View.GONE);
                        thirdDigit.setText("");
                        fourthDot.setVisibility(View.GONE);
                        fourthDigit.setText("");
                        Toast.makeText(this, getResources().getString(R.string.reenteryourr), Toast.LENGTH_SHORT).show();
                    }
                } else {


                    // When the current passcode has already been verified, this entry becomes the
                    // pending new passcode.
                    if (newPasscodeStep == 1) {
                        confirmStep = 1;
                        // Stored in the preference store rather than a field, so the confirmation
                        // round reads it back through getNewDataPasscode.
                        passcodeStore.setNewDataPasscode(passcodeCode);
                        firstDot.setVisibility(View.GONE);
                        firstDigit.setText("");
                        secondDot.setVisibility(View.GONE);
                        secondDigit.setText("");
                        thirdDot.setVisibility(View.GONE);
                        thirdDigit.setText("");
                        fourthDot.setVisibility(View.GONE);
                        fourthDigit.setText("");
                        // The label tells the user that the next OK is the confirmation round.
                        pinLabel.setText(getResources().getString(R.string.enterreenterpasscode));


                    } else {

                        // First round: the entry must equal the stored passcode. When no passcode
                        // is stored, only an empty entry matches here.
                        if (passcodeStore.getPasscode().equalsIgnoreCase(passcodeCode)) {
                            // Opens the new-passcode round; confirmStep stays 0 until that round's
                            // OK.
                            newPasscodeStep = 1;

                            pinLabel.setText(getResources().getString(R.string.enternewpasscode));
                            firstDot.setVisibility(View.GONE);
                            firstDigit.setText("");
                            secondDot.setVisibility(View.GONE);
                            secondDigit.setText("");
                            thirdDot.setVisibility(View.GONE);
                            thirdDigit.setText("");
                            fourthDot.setVisibility(View.GONE);
                            fourthDigit.setText("");

                        } else {
                            // A wrong current passcode clears the slots and leaves both round
                            // flags unchanged, so the user stays in the first round.
                            firstDot.setVisibility(View.GONE);
                            firstDigit.setText("");
                            secondDot.setVisibility(View.GONE);
                            secondDigit.setText("");
                            thirdDot.setVisibility(View.GONE);
                            thirdDigit.setText("");
                            fourthDot.setVisibility(View.GONE);
                            fourthDigit.setText("");
                            Toast.makeText(this, "Please enter right passcode", Toast.LENGTH_SHORT).show();
                        }


                    }

                }
                break;
        }
    }

    /**
     * Reports whether the package manager knows the named package, turning the lookup's exception
     * into a boolean.
     */
    private static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        boolean found = true;
        try {
            // Only the lookup's success matters; the returned info is ignored, and flag 0 asks for
            // no extra detail.
            packageManager.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo throws NameNotFoundException when the package is not found, which is
            // the only case that returns false.
            found = false;
        }
        return found;
    }

}
