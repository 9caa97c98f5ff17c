/*
 * Lists the signed-in user's saved password entries, fetched from ApiClient with the id stored in
 * AppPreferences. It first checks connectivity, then inflates the layout before any view lookup,
 * then animates the header. A status of "200" fills the ListView through PasswordListAdapter; any
 * other status shows the add-password layout instead. The add button opens SecurePasswordActivity
 * and finishes this screen, and all of onCreate runs inside one try block.
 */
package com.ralrorex.ralrorexThumb2Thief.SecurePassword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.SecurePassword.model.PasswordEntry;
import com.ralrorex.ralrorexThumb2Thief.SecurePassword.model.PasswordListResponse;
import com.ralrorex.ralrorexThumb2Thief.api.ApiClient;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;
import com.ralrorex.ralrorexThumb2Thief.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavePasswordListActivity extends Activity {
    ImageView headerImage;
    LinearLayout addPasswordLayout;
    TextView addButton;
    /**
     * Filled only inside the response callback; the adapter is built after the whole list has been
     * copied.
     */
    List<PasswordEntry> passwordList;
    ListView listView;
    PasswordListAdapter adapter;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            // Network Connectivity Call
            NetworkUtils.checkConnection(SavePasswordListActivity.this);

            // Must run before any findViewById call, or every view lookup returns null.
            setContentView(R.layout.save_data_list_activity);

            addPasswordLayout = findViewById(R.id.add_password);
            listView = findViewById(R.id.data_list);

            //Animation
            headerImage = findViewById(R.id.header_imageview);
            headerImage.setAlpha(0f);
            headerImage.setScaleX(0f);
            headerImage.setScaleY(0f);
            // Start Animation...
            headerImage.animate().setDuration(1000).alpha(1f).scaleX(1f).scaleY(1f);

            addButton = findViewById(R.id.image_add);

            ImageView backButton = findViewById(R.id.back_screen);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(AnimationUtils.loadAnimation(SavePasswordListActivity.this, R.anim.image_click));

                    onBackPressed();
                }
            });


            //Calling Password List
            passwordList = new ArrayList<>();
            try {
                progressDialog = new ProgressDialog(SavePasswordListActivity.this);
                progressDialog.setMessage(AppConstants.PLEASE_WAIT_MESSAGE);
                progressDialog.setCanceledOnTouchOutside(false);
                // Shown before the request is queued and dismissed as the first step of both
                // callbacks, so every outcome closes it.
                progressDialog.show();
                //user id
                AppPreferences preferences = new AppPreferences(SavePasswordListActivity.this);

                String userId = preferences.getUserRegistrationId();

                //ApiCalling...
                ApiClient.getInstance().getPasswordData(userId).enqueue(new Callback<PasswordListResponse>() {
                    @Override
                    public void onResponse(Call<PasswordListResponse> call, Response<PasswordListResponse> response) {

                        progressDialog.dismiss();

                        if (response.isSuccessful()) {
                            String status = response.body().status;
                            // isSuccessful covers the HTTP 2xx range, and the body status string
                            // must also equal "200", ignoring case, before the list is shown.
                            if (status.equalsIgnoreCase("200")) {
                                listView.setVisibility(View.VISIBLE);
                                addPasswordLayout.setVisibility(View.GONE);


                                List<PasswordEntry> details = response.body().data;

                                // Each entry's seven fields (title, comment, username, password,
                                // website link, id, date) are copied into a new PasswordEntry
                                // before being added to passwordList.
                                for (int i = 0; i < details.size(); i++) {
                                    Log.e("Title", "...." + details.get(i).id);
                                    PasswordEntry entry = new PasswordEntry();
                                    entry.title = details.get(i).title;
                                    entry.comment = details.get(i).comment;
                                    entry.username = details.get(i).username;
                                    entry.password = details.get(i).password;
                                    entry.websiteLink = details.get(i).websiteLink;
                                    entry.id = details.get(i).id;
                                    entry.date = details.get(i).date;
                                    passwordList.add(entry);

                                }
                                //Adapter
                                Log.e("Details Size", "....." + response.body().data.size());
                                adapter = new PasswordListAdapter(SavePasswordListActivity.this, passwordList);
                                // Set once per response; passwordList is appended to before this,
                                // so the adapter sees every copied entry.
                                listView.setAdapter(adapter);

                            } else {
                                // Any other status hides the list and shows the add-password
                                // prompt.
                                addPasswordLayout.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }


                        } else {
                            // On a non-2xx response only a toast is shown, and both views keep
                            // their layout visibility.
                            Toast.makeText(SavePasswordListActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PasswordListResponse> call, Throwable t) {

                        progressDialog.dismiss();
                        Toast.makeText(SavePasswordListActivity.this, "Error.." + t.toString(), Toast.LENGTH_SHORT).show();


                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

            //Click Add Password
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    v.startAnimation(AnimationUtils.loadAnimation(SavePasswordListActivity.this, R.anim.image_click));
                    Intent intent = new Intent(SavePasswordListActivity.this, SecurePasswordActivity.class);
                    // SINGLE_TOP reuses the target if it is already on top; finish drops this
                    // list, so it is rebuilt with a new fetch when next opened.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);
                    finish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super finishes the screen, and the override then applies the backward transition animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
    }


}
