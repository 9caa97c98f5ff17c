/*
 * Queries a breach-check service for the email passed in the launching Intent and shows the
 * outcome, either as a list of breach entries in a RecyclerView or as a no-data image. A progress
 * dialog is shown before the request goes out and is dismissed in the response callback, the
 * failure callback and the catch block. The request runs asynchronously through Retrofit's
 * enqueue, so onCreate returns before any result arrives and the views are updated later from the
 * callback.
 */
package com.ralrorex.ralrorexThumb2Thief.DataTheftClass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.Interface.APIService;
import com.ralrorex.ralrorexThumb2Thief.NewAntihacking.BreachAdapter;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.ralrorexThumb2Thief.model.BreachCheckResponse;
import com.ralrorex.ralrorexThumb2Thief.model.BreachEntry;
import com.ralrorex.ralrorexThumb2Thief.network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataTherftResultActivity extends AppCompatActivity {

    String breachName, breachDomain, breachDate, breachDescription, breachEmail;
    TextView appNameText, domainText, breachDateText, descriptionText;
    ImageView backButton, noDataImage, headerImage, mainImage;
    ProgressDialog progressDialog;
    RecyclerView resultsList;
    String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_therft_result);
        Intent emailIntent = getIntent();
        // Reads the "email" extra that DatatheftEnterActivity puts in after validation; it is null
        // when the extra is absent.
        email = emailIntent.getStringExtra("email");
        backButton = findViewById(R.id.back);
        mainImage = findViewById(R.id.imageView);
        appNameText = findViewById(R.id.app_name);
        domainText = findViewById(R.id.app_donain);
        breachDateText = findViewById(R.id.breach_date);
        noDataImage = findViewById(R.id.no_data_found);
        resultsList = findViewById(R.id.datatheft_rev);
        descriptionText = findViewById(R.id.descreption_app);
        headerImage = findViewById(R.id.image_header);
        // The header starts invisible at zero scale and grows to full size and opacity over 1000
        // ms.
        headerImage.setAlpha(0f);
        headerImage.setScaleX(0f);
        headerImage.setScaleY(0f);
        headerImage.animate().setDuration(1000l).alpha(1f).scaleX(1f).scaleY(1f);
        final APIService mAPIService;

        progressDialog = new ProgressDialog(DataTherftResultActivity.this);
        progressDialog.setMessage(AppConstants.PLEASE_WAIT_MESSAGE);
        // Outside touches cannot dismiss the dialog; the request's callbacks or the catch block
        // close it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Log.e("getEmail", "......." + email);

        Log.e("email", "Enter Email....." + email);
        try {
            /** Create handle for the API service interface*/
            Log.e("email", "Enter Email....." + ApiClient.getApiService());
            mAPIService = ApiClient.getApiService();
            Log.e("mAPIService", "..***********....." + mAPIService.toString());
            // The try covers only getting the service and building and queuing the call; it does
            // not catch exceptions thrown later inside the callbacks.
            Call<BreachCheckResponse> BreachCheckResponse = mAPIService.getBreached_StolenData(email);
            BreachCheckResponse.enqueue(new Callback<BreachCheckResponse>() {
                @Override
                public void onResponse(Call<BreachCheckResponse> call, Response<BreachCheckResponse> response) {
                    Log.e("response", ".........." + response);
                    progressDialog.dismiss();
                    // A non-2xx HTTP response only dismisses the dialog, and the list and no-data
                    // views keep their current visibility.
                    if (response.isSuccessful()) {
                        // The branch is chosen by the status field in the response body, not by
                        // the HTTP code. A status of 200 shows the list, 201 and 401 show the
                        // no-data image, and any other value shows the no-data image plus a toast.
                        int res = response.body().status;
                        Log.e("In status", "....." + res);
                        if (res == 200) {
                            resultsList.setVisibility(View.VISIBLE);
                            noDataImage.setVisibility(View.GONE);
                            Log.e("In status", "200 get");
                            List<BreachEntry> listValue = response.body().breaches;
                            // Each pass overwrites the five fields, so after the loop they hold
                            // the last entry's values; an empty list leaves them as they were.
                            for (int count = 0; count < listValue.size(); count++) {
                                breachName = listValue.get(count).name;
                                breachDomain = listValue.get(count).domain;
                                breachDate = listValue.get(count).breachDate;
                                breachDescription = listValue.get(count).description;
                                breachEmail = listValue.get(count).email;
                            }
                            resultsList.setLayoutManager(new LinearLayoutManager(DataTherftResultActivity.this));
                            // The adapter is given the whole breach list from the response body.
                            BreachAdapter breachAdapter = new BreachAdapter(DataTherftResultActivity.this, listValue);
                            resultsList.setAdapter(breachAdapter);


                        } else if (res == 201) {
                            noDataImage.setVisibility(View.VISIBLE);
                            resultsList.setVisibility(View.GONE);
                            Log.e("In status", "300 Cannot Find Any Breached Data For This Given Mail-Id");
                        } else if (res == 401) {
                            noDataImage.setVisibility(View.VISIBLE);
                            resultsList.setVisibility(View.GONE);
                            Log.e("In status", "401 Sorry For The Inconvenience \nContact Our Support Team");
                        } else {
                            noDataImage.setVisibility(View.VISIBLE);
                            resultsList.setVisibility(View.GONE);
                            Toast.makeText(DataTherftResultActivity.this, "Else.. Cannot Find Any Breached Data For This Given Mail-Id", Toast.LENGTH_SHORT).show();
                            Log.e("In status", "Else.. Cannot Find Any Breached Data For This Given Mail-Id");
                        }


                    }

                }

                @Override
                public void onFailure(Call<BreachCheckResponse> call, Throwable t) {

                    Log.e("in onFailure", ".........." + t.getMessage());
                    progressDialog.dismiss();
                    Toast.makeText(DataTherftResultActivity.this, "Error.." + t.toString(), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // Reached when getting the service or creating the call throws; the dialog is closed
            // so it does not stay on screen.
            progressDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(DataTherftResultActivity.this, "Error..", Toast.LENGTH_SHORT).show();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(DataTherftResultActivity.this, R.anim.image_click);
                v.startAnimation(myAnim);
                // Goes through onBackPressed rather than finish, so the on-screen back button gets
                // the same exit transition as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Applied after super so the leave/right pair replaces the default animation for this
        // exit.
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
        headerImage.clearAnimation();
    }


}
