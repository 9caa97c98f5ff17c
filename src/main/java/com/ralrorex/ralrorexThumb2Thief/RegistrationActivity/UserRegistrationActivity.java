/*
 * Collects a user's registration details, checks them on the device, and registers the device with
 * a remote server through up to three chained POST requests. On creation it builds the form,
 * animates the header, opens a Google account picker whose result fills the e-mail field, and
 * shows a dialog that cannot be cancelled if GPS is off. Tapping register validates the fields and
 * then checks the e-mail with the server. On status 200 it either registers at once or first
 * activates an entered referral code, and sendRegistration posts the full record. Success stores
 * the credentials in AppPreferences and opens AllpermissionActivity or RegisterKey, depending on
 * whether a device key is stored.
 */
package com.ralrorex.ralrorexThumb2Thief.RegistrationActivity;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.AccountPicker;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.AllpermissionActivity;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.service.PostRequestTask;
import com.ralrorex.ralrorexThumb2Thief.utils.NetworkUtils;
import com.ralrorex.ralrorexThumb2Thief.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The activity is its own click listener, but onClick acts only on the register button; every
 * other listener is a lambda set in onCreate.
 */
public class UserRegistrationActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the value outlives this activity and other classes can read it; it is set to 1
     * only when registration succeeds with a device key present.
     */
    public static int registrationStep;
    /**
     * Created anew on each register tap in onClick and then dismissed from the server callbacks,
     * including those in sendRegistration, so sendRegistration relies on onClick having shown it
     * first.
     */
    public ProgressDialog progressDialog;
    /**
     * Preference store for the device registration, token and saved credentials, created in
     * onCreate before any field is read.
     */
    AppPreferences userDb;
    EditText emailField;
    EditText referralCodeField;
    Button registerButton;
    EditText alternateNumberField;
    EditText promoterIdField;
    EditText storeIdField;
    EditText mobileField;
    EditText passwordField;
    ImageView headerImage;
    TextInputLayout referralTextLayout;
    CheckBox referralCheckBox;
    ImageView eyeIcon;
    LinearLayout referralCodeLayout;
    /**
     * Tracks the eye toggle; false means the password is masked, which matches the field's initial
     * state.
     */
    boolean passwordVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, so the activity stays open with
        // whatever views were bound before the failure.
        try {
            setContentView(R.layout.userregistrationlayout);
            userDb = new AppPreferences(this);
            // Bound outside the inner try, so the referral section below is still set up even if
            // binding the other views throws.
            referralCodeLayout = findViewById(R.id.reffreal_code_layout);
            try {
                referralCodeField = findViewById(R.id.refrel_code);
                alternateNumberField = findViewById(R.id.alernamte_number);
                promoterIdField = findViewById(R.id.pramoter_id);
                emailField = findViewById(R.id.email_id);
                passwordField = findViewById(R.id.password);
                mobileField = findViewById(R.id.number);
                registerButton = findViewById(R.id.register_user);
                storeIdField = findViewById(R.id.store_id);
                eyeIcon = findViewById(R.id.eye);
                headerImage = findViewById(R.id.header_view);
                // The header starts fully transparent at zero scale and grows to full size and
                // opacity over 1000 ms.
                headerImage.setAlpha(0f);
                headerImage.setScaleX(0);
                headerImage.setScaleY(0);
                headerImage.animate().setDuration(1000).alpha(1).scaleX(1).scaleY(1);
                registerButton.setOnClickListener(this);
                // Must run after every field is bound, because it attaches listeners to those
                // fields before opening the account picker.
                startAccountPicker();
                LocationManager service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider is checked, so network-based location being on still shows
                // the dialog.
                boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!enabled) {
                    try {
                        final Dialog dialog = new Dialog(UserRegistrationActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        wlp.gravity = Gravity.CENTER_HORIZONTAL;
                        // Clearing the dim-behind flag keeps the form behind the dialog undimmed.
                        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        window.setAttributes(wlp);
                        dialog.setContentView(R.layout.gpsask_dialoglayout);
                        // The dialog cannot be cancelled, so the user has to leave it through one
                        // of its two buttons.
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        ImageView image = dialog.findViewById(R.id.cancle_btn);
                        // Closing the dialog without enabling GPS opens the account picker again.
                        image.setOnClickListener(v -> {
                            dialog.dismiss();
                            startAccountPicker();
                        });
                        Button cadbtnOk = dialog.findViewById(R.id.cadbtnOk);
                        cadbtnOk.setOnClickListener(v -> {
                            dialog.dismiss();
                            // Opens the system location settings with request code 2001;
                            // onActivityResult acts only on 10101, so returning from settings
                            // changes nothing on this screen.
                            startActivityForResult(
                                    new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2001);
                        });
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Switches between masked and plain text input, swapping the icon each time. The
                // cursor is moved back to the end because changing the input type moves it.
                eyeIcon.setOnClickListener(v -> {
                    if (passwordVisible) {
                        passwordVisible = false;
                        eyeIcon.setImageResource(R.drawable.eyeon);
                        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        passwordField.setSelection(passwordField.getText().length());
                    } else {
                        passwordVisible = true;
                        eyeIcon.setImageResource(R.drawable.eyeoff);
                        passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
                        passwordField.setSelection(passwordField.getText().length());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The referral section itself is always shown; only the text box inside it is toggled
            // by the check box below.
            referralCodeLayout.setVisibility(View.VISIBLE);
            referralTextLayout = findViewById(R.id.ref_text);
            referralCheckBox = findViewById(R.id.check_box_refreal);
            // Both branches clear the referral code, so a code typed and then hidden by unchecking
            // is never sent. An empty code sends onClick down the direct registration path.
            referralCheckBox.setOnClickListener(v -> {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    referralTextLayout.setVisibility(View.VISIBLE);
                    referralCodeField.setText("");
                } else {
                    referralTextLayout.setVisibility(View.GONE);
                    referralCodeField.setText("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startAccountPicker() {
        addInputListeners();
        try {
            // Lets the user pick a Google account to prefill the e-mail field
            Intent pickerIntent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null);
            // The chosen account comes back through onActivityResult under request code 10101.
            startActivityForResult(pickerIntent, 10101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addInputListeners() {
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        promoterIdField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        storeIdField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mobileField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        emailField.setOnFocusChangeListener((view, b) -> {
        });
        storeIdField.setOnFocusChangeListener((view, b) -> {
        });
        promoterIdField.setOnFocusChangeListener((view, b) -> {
        });
        mobileField.setOnFocusChangeListener((view, b) -> {
        });
        passwordField.setOnFocusChangeListener((view, b) -> {
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the account picker is used; a cancelled picker leaves the e-mail
        // field and the saved suggested id unchanged.
        if (requestCode == 10101 && resultCode == RESULT_OK) {
            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            // The picked account name is saved as the suggested id and also shown in the e-mail
            // field, where the user can still edit it.
            userDb.setSuggestedId(accountName);
            emailField.setText(accountName);
        }
    }

    @Override
    public void onClick(View v) {
        // Each check runs even after an earlier one fails, so every invalid field shows its error
        // on the same tap; nothing is sent unless all of them pass.
        if (v.getId() == R.id.register_user) {
            Boolean isValid = true;
            // Trimming makes a field holding only spaces count as empty.
            if (mobileField.getText().toString().trim().equalsIgnoreCase("")) {
                isValid = false;
                mobileField.setError(getResources().getString(R.string.mobile_number));
            }
            if (emailField.getText().toString().trim().equalsIgnoreCase("")) {
                isValid = false;
                emailField.setError(getResources().getString(R.string.emailid_value));
            } else {
                String emailId = emailField.getText().toString().trim();
                Pattern pattern;
                Matcher matcher;
                pattern = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,4}$");
                matcher = pattern.matcher(emailId);
                Boolean found = matcher.find();
                if (!found) {
                    isValid = false;
                    emailField.setError(getResources().getString(R.string.emailid_validtate));
                }
            }
            if (passwordField.getText().toString().trim().equalsIgnoreCase("")) {
                isValid = false;
                passwordField.setError(getResources().getString(R.string.passwordvalidt));
            }
            // The alternate number is required here, while the promoter and store ids may be
            // empty; the store id is only checked against a pattern below.
            if (alternateNumberField.getText().toString().trim().equalsIgnoreCase("")) {
                isValid = false;
                alternateNumberField.setError(getResources().getString(R.string.alertnet_number_hint));
            }
            if (isValid) {
                // Only the e-mail and password are trimmed; the ids and phone numbers are sent
                // exactly as typed.
                String promoterId = promoterIdField.getText().toString();
                final String storeId = storeIdField.getText().toString();
                String mobileNumberValue = mobileField.getText().toString();
                final String emailId = emailField.getText().toString().trim();
                final String password = passwordField.getText().toString().trim();
                String alternateNumberValue = alternateNumberField.getText().toString();
                Log.e("Alter nate", "Mo bno numbervalue ...." + mobileNumberValue);

                // Allows letters, digits, dots, question marks and spaces, and also an empty id
                // because of the star. For example "Shop 12" passes, while "Shop-12" shows the
                // toast and sends nothing.
                if (!storeId.matches("[a-zA-Z0-9.? ]*")) {
                    Toast.makeText(this, "Please Enter Valid Store Id", Toast.LENGTH_SHORT).show();
                } else {
                    // Without a network connection only a toast is shown, and no dialog or request
                    // is started.
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        userDb.getDeviceRegistration();
                        // This local shadows the userDb field, which is why the callbacks below
                        // reach the field through UserRegistrationActivity.this.userDb.
                        final AppPreferences userDb = new AppPreferences(UserRegistrationActivity.this);
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage(AppConstants.PLEASE_WAIT_MESSAGE);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                        // First request: the e-mail and the stored device id are sent to check the
                        // e-mail before anything is registered.
                        Map<String, String> params = new HashMap<>();
                        params.put("email", emailId);
                        params.put("imi_number", userDb.getDeviceRegistration().deviceId);
                        String url = AppConstants.BASE_URL + "newt2t/t2t/slim/public/newCheckByEmailId";
                        PostRequestTask task = new PostRequestTask(url, params, response -> {
                            // A null response is treated as a failed request, and the user is
                            // asked to try again.
                            if (response == null) {
                                progressDialog.dismiss();
                                Toast.makeText(UserRegistrationActivity.this, getResources().getString(R.string.please_try), Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    JSONObject jObj = new JSONObject(response);
                                    final String status = jObj.getString("status");
                                    String message = jObj.getString("message");
                                    Log.e("message", "............" + status);
                                    // Status "200" lets registration go ahead; any other status
                                    // closes the dialog and shows the server's message.
                                    if (status.equalsIgnoreCase("200")) {
                                        Log.e("emailid", "............" + emailId);
                                        // The referral code is read when the response arrives, not
                                        // when the button was tapped, so the box's current state
                                        // decides the path.
                                        final String refrealCode = referralCodeField.getText().toString();
                                        Log.e("refrealCode", "............." + refrealCode);
                                        if (refrealCode.equalsIgnoreCase("")) {
                                            // With no referral code, registration starts at once
                                            // and the progress dialog stays up until
                                            // sendRegistration's callback closes it.
                                            sendRegistration(promoterId, storeId, UserRegistrationActivity.this.userDb.getDeviceRegistration().key, mobileNumberValue, alternateNumberValue, emailId, password);
                                        } else {
                                            // A referral code has to be activated before registering
                                            Log.e("In else", "Key...." + UserRegistrationActivity.this.userDb.getDeviceRegistration().key);
                                            Log.e("In else", "refrel_code...." + referralCodeField.getText().toString());
                                            String getkey = UserRegistrationActivity.this.userDb.getDeviceRegistration().key;
                                            String shop_code = referralCodeField.getText().toString();
                                            Log.e("getkey", "......" + getkey);
                                            Log.e("shop_code", "......" + shop_code);
                                            // Second request: the stored device key and the
                                            // referral code, sent as shop_code, must be accepted
                                            // before registration.
                                            Map<String, String> referralParams = new HashMap<>();
                                            referralParams.put("key", getkey);
                                            referralParams.put("shop_code", shop_code);
                                            String referralUrl = AppConstants.BASE_URL + "t2t/wallet/t2t_wallet_api.php?p=activeKey";
                                            PostRequestTask referralTask = new PostRequestTask(referralUrl, referralParams, response1 -> {
                                                progressDialog.dismiss();
                                                if (response1 == null) {
                                                    Toast.makeText(UserRegistrationActivity.this, AppConstants.TRY_AGAIN_MESSAGE, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    try {
                                                        JSONObject jObj1 = new JSONObject(response1);
                                                        // This endpoint reports its result under "code"
                                                        // rather than "status"; only "200" leads on to
                                                        // sendRegistration.
                                                        String code = jObj1.getString("code");
                                                        String message1 = jObj1.getString("message");
                                                        Log.e("status", "/..........." + code);
                                                        if (code.equalsIgnoreCase("200")) {
                                                            sendRegistration(promoterId, storeId, UserRegistrationActivity.this.userDb.getDeviceRegistration().key, mobileNumberValue, alternateNumberValue, emailId, password);
                                                        } else {
                                                            progressDialog.dismiss();
                                                            Toast.makeText(UserRegistrationActivity.this, message1, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        // The exception text itself is shown to the user as
                                                        // a toast.
                                                        Toast.makeText(UserRegistrationActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                                                        progressDialog.dismiss();
                                                    }
                                                }
                                            });
                                            referralTask.execute();
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                        Toast.makeText(UserRegistrationActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // A response that is not valid JSON, or lacks status or
                                    // message, ends here with the generic retry message.
                                    progressDialog.dismiss();
                                    e.printStackTrace();
                                    Toast.makeText(UserRegistrationActivity.this, getResources().getString(R.string.please_try), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        task.execute();

                    } else
                        Toast.makeText(this, getResources().getString(R.string.network_connection), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Posts the full registration record; it is called only from onClick's callbacks after the
     * e-mail check passes, with getkey taken from the stored device registration.
     */
    public final void sendRegistration(String promoterId, String storeId, String getkey, String mobileNumberValue, String alternateNumber, String emailId, String password) {
        Log.e("In send", "Data server");
        Log.e("In Email", ".............".concat(String.valueOf(emailId)));
        Log.e("alternet_number", "........".concat(String.valueOf(alternateNumber)));
        // A messaging token is fetched and stored only when none is saved, so later registrations
        // reuse the stored token.
        if (userDb.getRefreshedToken().equalsIgnoreCase("")) {
            String buyerToken = FirebaseInstanceId.getInstance().getToken();
            userDb.setRefreshedToken(buyerToken);
        }
        Log.e("numbervalue", ".......".concat(String.valueOf(mobileNumberValue)));
        Log.e("alternet_number", ".......".concat(String.valueOf(alternateNumber)));
        // Builds a description of the form "manufacturer / brand / device / model / release /
        // name". The last part is the name of the VERSION_CODES field found at index SDK_INT.
        String userMobileDetails = Build.MANUFACTURER
                + " / " + Build.BRAND
                + " / " + Build.DEVICE
                + " / " + Build.MODEL
                + " / " + Build.VERSION.RELEASE
                + " / " + Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName();
        // Parameter names come from AppConstants, so they must match what the registration
        // endpoint expects.
        final Map<String, String> params = new HashMap<>();
        params.put(AppConstants.USERNAME_KEY, emailId);
        params.put(AppConstants.PASSWORD_KEY, password);
        params.put(AppConstants.TOKEN_KEY, userDb.getRefreshedToken());
        params.put(AppConstants.MOBILE_DETAILS_KEY, userMobileDetails);
        params.put(AppConstants.KEY_FIELD, getkey);
        params.put(AppConstants.IMI_KEY, userDb.getDeviceRegistration().deviceId);
        params.put(AppConstants.STORE_ID_KEY, storeId);
        params.put(AppConstants.MOBILE_NUMBER_KEY, alternateNumber);
        params.put(AppConstants.PROMOTER_NAME_KEY, promoterId);
        params.put(AppConstants.ALTERNATE_NUMBER_KEY, mobileNumberValue);
        String url = AppConstants.BASE_URL + "newt2t/t2t/slim/public/newt2tregistrationtesting";
        PostRequestTask task = new PostRequestTask(url, params, response -> {
            // As with the earlier requests, null means the request failed, and only a retry toast
            // is shown.
            if (response == null) {
                progressDialog.dismiss();
                Toast.makeText(UserRegistrationActivity.this, AppConstants.TRY_AGAIN_MESSAGE, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString(AppConstants.STATUS_KEY);
                    String message = jObj.getString(AppConstants.MESSAGE_KEY);
                    Log.e("status", "............" + status);
                    // Status "200" saves the account locally and leaves the form. Status "600"
                    // goes to RegisterKey without saving anything, and any other status just shows
                    // the server's message.
                    if (status.equalsIgnoreCase("200")) {
                        progressDialog.dismiss();
                        final String alternateNumber1 = alternateNumber;
                        final String email = emailId;
                        // These two values are written before "emailalertend_date" is read. If
                        // that key is missing, getString throws, the catch below runs, and they
                        // stay saved while the credentials further down are not.
                        userDb.setLocation("1");
                        userDb.setSuggestedNumber(alternateNumber1);
                        final String regKey = userDb.getDeviceRegistration().key;
                        Log.e("refrel_code", ".........." + referralCodeField.getText().toString());
                        Log.e("Key", "..............." + userDb.getDeviceRegistration().key);
                        String emailalertmail = jObj.getString("emailalertend_date");
                        Log.e("emailalertmail", "..............." + emailalertmail);
                        userDb.setEmailAlertEndDate(emailalertmail);
                        PrefUtils.putString(UserRegistrationActivity.this, "safephone_selected", alternateNumber);
                        userDb.setSuggestedId(email);
                        userDb.setUserRegistrationId(email);
                        userDb.setUserRegistrationPassword(password);
                        userDb.setUserEmail(email);

                        Toast.makeText(UserRegistrationActivity.this, message, Toast.LENGTH_SHORT).show();
                        // A null or empty device key sends the user to RegisterKey with a licence
                        // message. Otherwise registrationStep becomes 1 and the permission screen
                        // opens.
                        if (regKey == null || regKey.equalsIgnoreCase("")) {
                            Intent i = new Intent(UserRegistrationActivity.this, RegisterKey.class);
                            // Each hand-off calls finish, so pressing back from the next screen
                            // does not return to this form.
                            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(i);
                            overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                            finish();
                            Toast.makeText(UserRegistrationActivity.this, getResources().getString(R.string.licience_expire), Toast.LENGTH_SHORT).show();
                        } else {
                            PrefUtils.putString(UserRegistrationActivity.this, "safephone_selected", alternateNumber);
                            userDb.setSuggestedId(email);
                            userDb.setUserRegistrationId(email);
                            userDb.setUserRegistrationPassword(password);
                            userDb.setUserEmail(email);
                            registrationStep = 1;
                            Intent i = new Intent(UserRegistrationActivity.this, AllpermissionActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(i);
                            overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                            finish();
                        }
                    } else if (status.equalsIgnoreCase("600")) {
                        progressDialog.dismiss();
                        Intent i = new Intent(UserRegistrationActivity.this, RegisterKey.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                        finish();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(UserRegistrationActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any parse or lookup failure in the success handling ends here: the exception
                    // text is shown, and whatever was saved before the failure stays saved.
                    e.printStackTrace();
                    Toast.makeText(UserRegistrationActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }
        });
        task.execute();
    }
}
