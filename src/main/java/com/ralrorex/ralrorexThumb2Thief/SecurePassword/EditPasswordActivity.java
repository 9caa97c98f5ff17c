/*
 * Shows one saved password entry that arrives as intent extras and lets the user copy, open, edit
 * or delete it. The fields start read-only, and the edit button makes them editable. Delete and
 * save both send recordId, which is read from the intent in onCreate, to ApiClient. Both share the
 * progressDialog field, which is shown before each request and dismissed in every callback. When
 * the server's body status is "200", the activity opens SavePasswordListActivity and finishes; any
 * other result leaves the user here with a retry toast.
 */
package com.ralrorex.ralrorexThumb2Thief.SecurePassword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.SecurePassword.model.MessageResponse;
import com.ralrorex.ralrorexThumb2Thief.api.ApiClient;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPasswordActivity extends Activity {
    //Date shown from the intent
    TextView dateText;
    /**
     * Server id of the entry being shown, read once from the "Id" extra; both the delete and the
     * update request send it.
     */
    String recordId;
    //Input fields
    EditText titleInput;
    EditText userNameInput;
    EditText passwordInput;
    EditText websiteInput;
    EditText commentInput;

    //Click Back
    ImageView backButton;
    //Click Delete Data
    ImageView deleteButton;
    //Header Image
    ImageView headerImage;
    //Click Edit data
    ImageView editButton;
    //Click Copy Username
    ImageView copyUsernameButton;
    //Click Copy Password
    ImageView copyPasswordButton;
    //Click Browser Open
    ImageView openBrowserButton;
    TextView titleText;
    RelativeLayout saveButton;
    //Data Set variable
    String title;
    String userName;
    String password;
    String websiteValue;
    String comment;

    //Copy Username
    String copiedUsername;
    //copyPassword
    String copiedPassword;
    //copyWebside
    String website;
    //ProgressDialog
    ProgressDialog progressDialog;
    //Website pattern
    String urlPattern = "^((ftp|http|https):\\/\\/)?(www.)?(?!.*(ftp|http|https|www.))[a-zA-Z0-9_-]+(\\.[a-zA-Z]+)+((\\/)[\\w#]+)*(\\/\\w+\\?[a-zA-Z0-9_]+=\\w+(&[a-zA-Z0-9_]+=\\w+)*)?$";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        //Views....
        titleText = findViewById(R.id.tittle);
        saveButton = findViewById(R.id.button_save);

        titleInput = findViewById(R.id.get_title);
        dateText = findViewById(R.id.get_title_date);

        editButton = findViewById(R.id.edit_data);
        copyUsernameButton = findViewById(R.id.copy_text_username);
        copyPasswordButton = findViewById(R.id.password_copy);
        openBrowserButton = findViewById(R.id.open_browser);
        backButton = findViewById(R.id.back_screen);
        titleInput = findViewById(R.id.get_title);
        deleteButton = findViewById(R.id.delete_data);

        userNameInput = findViewById(R.id.edit_text_userName);

        passwordInput = findViewById(R.id.edit_text_password);

        websiteInput = findViewById(R.id.edit_text_webside);

        commentInput = findViewById(R.id.edit_text_comments);


        //Getting Value....
        String getTittle = getIntent().getStringExtra("getTittle");
        String getUsername = getIntent().getStringExtra("getUsername");
        String getPassword = getIntent().getStringExtra("getPassword");
        String getWebsitelink = getIntent().getStringExtra("getWebsitelink");
        String getComment = getIntent().getStringExtra("getComment");
        String date = getIntent().getStringExtra("date");

        recordId = getIntent().getStringExtra("Id");//Global Use

        //SetValue....
        titleInput.setText(getTittle);
        userNameInput.setText(getUsername);
        passwordInput.setText(getPassword);
        websiteInput.setText(getWebsitelink);
        commentInput.setText(getComment);
        dateText.setText(date);
        titleText.setText(getTittle);


        //Not editable until edit is clicked.....
        titleInput.setFocusableInTouchMode(false);
        titleInput.setFocusable(false);

        userNameInput.setFocusableInTouchMode(false);
        userNameInput.setFocusable(false);

        passwordInput.setFocusableInTouchMode(false);
        passwordInput.setFocusable(false);

        websiteInput.setFocusableInTouchMode(false);
        websiteInput.setFocusable(false);


        commentInput.setFocusableInTouchMode(false);
        commentInput.setFocusable(false);

        dateText.setFocusableInTouchMode(false);
        dateText.setFocusable(false);

        //Animation.....
        headerImage = findViewById(R.id.header_imageview);
        // The header starts invisible at zero scale and grows to full size and opacity over 1000
        // ms.
        headerImage.setAlpha(0f);
        headerImage.setScaleX(0f);
        headerImage.setScaleY(0f);
        // Start Animation...
        headerImage.animate().setDuration(1000).alpha(1f).scaleX(1f).scaleY(1f);


        copyUsernameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(EditPasswordActivity.this, R.anim.image_click));
                // Copies the field's current text, so unsaved edits are what lands on the
                // clipboard.
                copiedUsername = userNameInput.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text ", copiedUsername);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(EditPasswordActivity.this, "Username  copy!", Toast.LENGTH_SHORT).show();
            }
        });
        copyPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(EditPasswordActivity.this, R.anim.image_click));
                copiedPassword = passwordInput.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text ", copiedPassword);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(EditPasswordActivity.this, "Password copy!", Toast.LENGTH_SHORT).show();
            }
        });
        openBrowserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(EditPasswordActivity.this, R.anim.image_click));
                website = websiteInput.getText().toString();
                Log.e("Url patten....", "....." + website);
                String googleSearchUrl = website.matches("(ftp|http|https)://.*") ? website : "https://" + website;


                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googleSearchUrl));
                startActivity(intent);

            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(EditPasswordActivity.this, R.anim.image_click));
                onBackPressed();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only makes the fields editable; nothing is saved until saveButton is tapped, and
                // the fields stay editable afterwards.
                v.startAnimation(AnimationUtils.loadAnimation(EditPasswordActivity.this, R.anim.image_click));
                Toast.makeText(EditPasswordActivity.this, "You can edit your data", Toast.LENGTH_SHORT).show();

                titleInput.setFocusable(true);
                titleInput.setFocusableInTouchMode(true);

                userNameInput.setFocusableInTouchMode(true);
                userNameInput.setFocusable(true);

                passwordInput.setFocusableInTouchMode(true);
                passwordInput.setFocusable(true);

                websiteInput.setFocusableInTouchMode(true);
                websiteInput.setFocusable(true);

                commentInput.setFocusableInTouchMode(true);
                commentInput.setFocusable(true);

                dateText.setFocusableInTouchMode(true);
                dateText.setFocusable(true);

            }
        });

        //Click Delete Data
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(EditPasswordActivity.this, R.anim.image_click));
                Log.e("Password", "Id....." + recordId);

                try {
                    // The dialog is created and shown before the request is queued, and every
                    // callback branch dismisses it. setCanceledOnTouchOutside(false) keeps it up
                    // while the request runs.
                    progressDialog = new ProgressDialog(EditPasswordActivity.this);
                    progressDialog.setMessage(AppConstants.PLEASE_WAIT_MESSAGE);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    ApiClient.getInstance().getDeleteDate(recordId).enqueue(new Callback<MessageResponse>() {
                        @Override
                        public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                            // Two checks in a row: isSuccessful covers only the HTTP 2xx range,
                            // and the body's own status string must then equal "200", ignoring
                            // case.
                            if (response.isSuccessful()) {
                                String status = response.body().status;
                                progressDialog.dismiss();
                                if (status.equalsIgnoreCase("200")) {

                                    Toast.makeText(EditPasswordActivity.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                                    // Opens the list screen, which fetches the entries again so
                                    // the deleted one is gone, and finish removes this screen from
                                    // the back stack.
                                    startActivity(new Intent(EditPasswordActivity.this, SavePasswordListActivity.class));
                                    finish();

                                } else {
                                    Log.e("In else", "Error...");
                                    Toast.makeText(EditPasswordActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                progressDialog.dismiss();
                                Log.e("Error On else", "Failure........" + response);
                                Toast.makeText(EditPasswordActivity.this, "Please try again", Toast.LENGTH_SHORT).show();

                            }


                        }

                        @Override
                        public void onFailure(Call<MessageResponse> call, Throwable t) {
                            progressDialog.dismiss();
                            Log.e("Error On", "Failure........" + t.toString());
                            Toast.makeText(EditPasswordActivity.this, "Error.." + t.toString(), Toast.LENGTH_SHORT).show();


                        }
                    });


                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }

            }
        });


        //Click Save Data
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(EditPasswordActivity.this, R.anim.image_click));
                try {


                    // The if/else chain flags only the first empty field among title, username,
                    // password and website. For example, with title and password both empty, only
                    // title gets an error. The URL pattern and the comment are checked only once
                    // those four are filled, and then both can be flagged together.
                    Boolean formValidated = true;

                    if (titleInput.getText().toString().trim().isEmpty()) {

                        titleInput.setError("Please Enter Title");
                        formValidated = false;
                    } else if (userNameInput.getText().toString().trim().isEmpty()) {

                        userNameInput.setError("Please Enter UserName");
                        formValidated = false;
                    } else if (passwordInput.getText().toString().trim().isEmpty()) {

                        passwordInput.setError("Please Enter Password");
                        formValidated = false;
                    } else if (websiteInput.getText().toString().trim().isEmpty()) {


                        websiteInput.setError("Please Enter Web-side");
                        formValidated = false;
                    } else {

                        //Pattern
                        boolean validUrl = false;
                        String getUrl = websiteInput.getText().toString().trim();
                        if (getUrl.trim().length() > 0) {

                            if (getUrl.matches(urlPattern)) {
                                validUrl = true;
                            }
                        }
                        if (!validUrl) {
                            websiteInput.setError("Please Enter Valid Web-side");
                            formValidated = false;
                        }

                        if (commentInput.getText().toString().trim().isEmpty()) {

                            commentInput.setError("Please Enter Comment");
                            formValidated = false;
                        }
                    }

                    if (formValidated) {

                        //Date set
                        String pattern = "dd/MM/yyyy";
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                        String currentDateandTime = simpleDateFormat.format(new Date());
                        Log.e("currentDateandTime", "....." + currentDateandTime);

                        dateText.setText(currentDateandTime);


                        //Set Data...
                        title = titleInput.getText().toString();
                        userName = userNameInput.getText().toString();
                        password = passwordInput.getText().toString();
                        websiteValue = websiteInput.getText().toString();
                        comment = commentInput.getText().toString();


                        AppPreferences preferences = new AppPreferences(EditPasswordActivity.this);

                        // The stored registration id links the update to the signed-in user,
                        // together with recordId.
                        String userId = preferences.getUserRegistrationId();

                        Log.e("Password", "Id....." + recordId);
                        //ApiCalling
                        try {
                            progressDialog = new ProgressDialog(EditPasswordActivity.this);
                            progressDialog.setMessage(AppConstants.PLEASE_WAIT_MESSAGE);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();

                            // Argument order is date, record id, user id, then title, username,
                            // password, website and comment; it must match getupdateData's
                            // parameters.
                            ApiClient.getInstance().getupdateData(currentDateandTime, recordId, userId, title, userName,
                                    password, websiteValue, comment).enqueue(new Callback<MessageResponse>() {
                                @Override
                                public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                                    if (response.isSuccessful()) {
                                        String status = response.body().status;
                                        progressDialog.dismiss();
                                        // Same two checks as delete. Only a body status of "200"
                                        // leaves the screen; otherwise the dialog closes and the
                                        // user can try again.
                                        if (status.equalsIgnoreCase("200")) {

                                            Toast.makeText(EditPasswordActivity.this, "" + response.body().message, Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(EditPasswordActivity.this, SavePasswordListActivity.class);
                                            // SINGLE_TOP reuses the list activity if it is already
                                            // on top; the override sets the forward transition
                                            // animation.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                                            finish();
                                        } else {
                                            Log.e("In else", "Error...");
                                            Toast.makeText(EditPasswordActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                                        }


                                    } else {
                                        progressDialog.dismiss();
                                        Toast.makeText(EditPasswordActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                                    }


                                }

                                @Override
                                public void onFailure(Call<MessageResponse> call, Throwable t) {
                                    progressDialog.dismiss();
                                    Toast.makeText(EditPasswordActivity.this, "Error.." + t.toString(), Toast.LENGTH_SHORT).show();


                                }
                            });
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * super finishes the activity; the override that follows then swaps in the backward-navigation
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
    }
}
