/*
 * Collects a new password entry from five fields and checks that each is filled and that the
 * website matches urlPattern. It then posts the entry with today's date and the stored
 * registration id through ApiClient. A reply with status "200" opens SavePasswordListActivity and
 * ends this screen; any other reply leaves the form in place with a retry toast. onCreate also
 * round-trips a fixed string through AES with a SHA-256 derived key and only logs the results. The
 * eye icon flips the password field between masked and plain input.
 */
package com.ralrorex.ralrorexThumb2Thief.SecurePassword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.SecurePassword.model.StatusResponse;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.ralrorexThumb2Thief.network.ApiClient;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurePasswordActivity  extends Activity {
    EditText titleEditText, userNameEditText, websiteEditText, commentsEditText, passwordEditText;
    RelativeLayout addButton;
    ImageView openBrowserImage,showPasswordImage;
    ProgressDialog progressDialog;
    String title, userName, password, website, comment;
    String urlPattern = "^((ftp|http|https):\\/\\/)?(www.)?(?!.*(ftp|http|https|www.))[a-zA-Z0-9_-]+(\\.[a-zA-Z]+)+((\\/)[\\w#]+)*(\\/\\w+\\?[a-zA-Z0-9_]+=\\w+(&[a-zA-Z0-9_]+=\\w+)*)?$";
    private static String userPassword;
    /**
     * Starts false, which matches the masked state the field is expected to start in.
     */
    boolean passwordVisible = false;
    public static byte[] zeroBytes = {0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
    public static String hexKey = "YOUR_HEX_KEY";
    ImageView headerImage, backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_password);

        headerImage=(ImageView)findViewById(R.id.header_imageview);
        headerImage.setAlpha(0f);
        headerImage.setScaleX(0f);
        headerImage.setScaleY(0f);
        // Animates the header from invisible and zero size to full opacity and scale over 1000 ms.
        headerImage.animate().setDuration(1000).alpha(1f).scaleX(1f).scaleY(1f);

        showPasswordImage= (ImageView)findViewById(R.id.show_pasword);
        openBrowserImage= (ImageView)findViewById(R.id.open_browser);

        backButton= (ImageView)findViewById(R.id.back_screen);
        titleEditText = (EditText) findViewById(R.id.title_editText);
        userNameEditText = (EditText) findViewById(R.id.user_nameEditText);
        websiteEditText = (EditText) findViewById(R.id.webside_editText);
        commentsEditText = (EditText) findViewById(R.id.comments_editText);
        passwordEditText = (EditText) findViewById(R.id.userpassword_editText);
        addButton = (RelativeLayout) findViewById(R.id.button_add);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Animation animation = AnimationUtils.loadAnimation(SecurePasswordActivity.this, R.anim.image_click);
                         v.startAnimation(animation);

                onBackPressed();

            }
        });
        // Round-trips a fixed sample value through AES and logs both results.
        String encryptedData = null;
        try {
            // Both calls derive the key from the same string, so decryption gets the key that
            // encrypted. Any exception is only printed, and nothing on screen changes.
            encryptedData = getEncryptData(deriveKey("myuser"), "myuser");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If encryption threw, encryptedData is still null here and the failure is caught
            // below.
            getDecryptData(deriveKey("myuser"), encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No check returns early, so every empty or invalid field gets its error at the
                // same time.
                Boolean isValid = Boolean.valueOf(true);
                if (titleEditText.getText().toString().trim().isEmpty()) {
                    titleEditText.setError("Please Enter Title");
                    isValid = Boolean.valueOf(false);
                }
                if (userNameEditText.getText().toString().trim().isEmpty()) {
                    userNameEditText.setError("Please Enter UserName");
                    isValid = Boolean.valueOf(false);
                }
                if (passwordEditText.getText().toString().trim().isEmpty()) {
                    passwordEditText.setError("Please Enter Password");
                    isValid = Boolean.valueOf(false);
                }
                if (websiteEditText.getText().toString().trim().isEmpty()) {
                    websiteEditText.setError("Please Enter Web-side");
                    isValid = Boolean.valueOf(false);

                } else {
                    String urlValue = websiteEditText.getText().toString().trim();
                    boolean isUrl = true;
                    // The empty case is handled by the branch above, so this test always passes.
                    // isUrl therefore always equals the regex result.
                    if (urlValue.trim().length() > 0) {
                        if (!urlValue.matches(urlPattern)) {

                            isUrl = false;
                        } else {
                            isUrl = true;
                        }
                    }
                    if (!isUrl) {
                        websiteEditText.setError("Please Enter Valid Web-side");
                        isValid = Boolean.valueOf(false);
                    }
                }
                if (commentsEditText.getText().toString().trim().isEmpty()) {
                    commentsEditText.setError("Please Enter Comment");
                    isValid = Boolean.valueOf(false);
                }
                if (isValid.booleanValue()) {
                    // The values saved are the untrimmed text, even though validation looked at
                    // the trimmed text.
                    title = titleEditText.getText().toString();
                    userName = userNameEditText.getText().toString();
                    password = passwordEditText.getText().toString();
                    website = websiteEditText.getText().toString();
                    comment = commentsEditText.getText().toString();
                    userPassword= passwordEditText.getText().toString();

                    Calendar cal = Calendar.getInstance();
                    Date currentLocalTime = cal.getTime();
                    // Two-digit day, two-digit month and four-digit year, formatted in the device
                    // locale.
                    DateFormat date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    String currentDate = date.format(new Date());
                    Log.e("currentDateandTime", String.valueOf(currentDate));
                    final AppPreferences appPreferences = new AppPreferences(SecurePasswordActivity.this);

                    String titleEd = title;
                    String userNameEd = userName;
                    String passwordEd = password;
                    String webSideLink = website;
                    String commentsEd = comment;
                    // The registration id from AppPreferences ties the saved entry to this user on
                    // the server.
                    String userRegID = appPreferences.getUserRegistrationId();

                    try {
                        // The dialog is created before the call so that every callback path below
                        // can dismiss it. Touches outside it do not close it.
                        progressDialog = new ProgressDialog(SecurePasswordActivity.this);
                        progressDialog.setMessage(AppConstants.PLEASE_WAIT_MESSAGE);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();

                        Call<StatusResponse> call = ApiClient.getApiService().getSaveData(currentDate, title, userName, password, website, comment, userRegID);
                        // enqueue runs the request in the background and returns at once. Retrofit
                        // on Android delivers the callbacks on the main thread, so they can touch
                        // views directly.
                        call.enqueue(new Callback<StatusResponse>() {
                            @Override
                            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                                if (response.isSuccessful()) {
                                    StatusResponse statusResponse = response.body();
                                    // Success needs both an HTTP success code and a body status
                                    // equal to "200", ignoring case. Otherwise the form stays
                                    // filled for another try.
                                    if (statusResponse.status.equalsIgnoreCase("200")) {
                                        progressDialog.dismiss();
                                        Toast.makeText(SecurePasswordActivity.this, "Data Enter Successfully", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(SecurePasswordActivity.this, SavePasswordListActivity.class);
                                        // SINGLE_TOP reuses the list activity if it is already on
                                        // top of the stack instead of stacking a new copy.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                                        finish();
                                    } else {
                                        progressDialog.dismiss();
                                        Toast.makeText(SecurePasswordActivity.this, "Please try again", Toast.LENGTH_SHORT).show();

                                    }
                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(SecurePasswordActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<StatusResponse> call, Throwable t) {
                                progressDialog.dismiss();
                                // Network or conversion failures show the throwable's text instead
                                // of the generic retry message.
                                Toast.makeText(SecurePasswordActivity.this, "Error.." + t.toString(), Toast.LENGTH_SHORT).show();

                            }
                        });
                    } catch (Exception e) {
                        // This dismisses the dialog if building or enqueuing the call throws.
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            }
        });

        showPasswordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordVisible) {
                    passwordVisible = false;
                    showPasswordImage.setImageResource(R.drawable.eyeon);
                    // 129 is the text class with the password variation, which masks input. 1 is
                    // the plain text class, which shows it.
                    passwordEditText.setInputType(129);

                } else {
                    passwordVisible = true;
                    showPasswordImage.setImageResource(R.drawable.eyeoff);
                    passwordEditText.setInputType(1);

                }
            }
        });
    }

    /**
     * SHA-256 of the UTF-8 bytes gives 32 bytes, so the key is a 256-bit AES key. The same input
     * string always gives the same key.
     */
    private static SecretKeySpec deriveKey (String pass) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = pass.getBytes("UTF-8");
        digest.update(bytes, 0, bytes.length);
        byte[] key = digest.digest();
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        return secretKeySpec;
    }

    private static String getEncryptData(SecretKeySpec sks, String clearText ) throws  Exception {
        // The bare "AES" transformation uses the provider's default mode and padding. It works
        // only because decryption requests the same string.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, sks);
        // The plaintext bytes use the platform default charset, and new String in getDecryptData
        // uses that same charset to turn them back. Base64.DEFAULT output ends with a line break,
        // which decode accepts.
        String encrypt = Base64.encodeToString(cipher.doFinal(clearText.getBytes()), Base64.DEFAULT);
        Log.e("getEncryptData", "..."+ encrypt);
        return encrypt;
    }




    /**
     * Reverses getEncryptData by Base64-decoding and then decrypting. A different key or altered
     * input makes doFinal throw.
     */
    private static String getDecryptData(SecretKeySpec sks, String pass ) throws  Exception {
        Log.e("getEncryptData", "..."+ pass);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, sks);
        byte[] encrypt = cipher.doFinal(Base64.decode(pass, Base64.DEFAULT));
        Log.e("getDecryptData", "..."+ new String(encrypt));
      return new String(encrypt);
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed() has started finishing the activity, so
        // it replaces the default exit animation.
        overridePendingTransition(R.anim.leave_anim,R.anim.right_anim);
    }


}
