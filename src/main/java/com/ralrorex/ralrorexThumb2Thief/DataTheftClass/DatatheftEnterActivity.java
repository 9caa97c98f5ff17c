/*
 * Takes an email address and checks, in order, network availability, an empty entry and a simple
 * pattern. It then opens DataTherftResultActivity with the trimmed address as its "email" extra.
 * The activity also implements a Retrofit Callback whose methods dismiss progressDialog and report
 * the outcome by toast, so that dialog must exist before either callback runs.
 */
package com.ralrorex.ralrorexThumb2Thief.DataTheftClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.utils.NetworkUtils;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DatatheftEnterActivity extends Activity implements Callback<Response<List<Object>>> {

    ImageView backButton;
    EditText emailInput;
    Button checkButton;
    ProgressDialog progressDialog;

    ImageView headerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrofit);
        backButton = findViewById(R.id.back);
        emailInput = findViewById(R.id.dataTheft_url);
        checkButton = findViewById(R.id.checknow);
        headerImage = findViewById(R.id.image_header);
        // Same pop-in as the result screen: the header starts invisible at zero scale and grows to
        // full size over 1000 ms.
        headerImage.setAlpha(0f);
        headerImage.setScaleX(0f);
        headerImage.setScaleY(0f);
        headerImage.animate().setDuration(1000l).alpha(1f).scaleX(1f).scaleY(1f);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(DatatheftEnterActivity.this, R.anim.image_click);
                v.startAnimation(myAnim);
                // finish() marks the activity as finishing, and onBackPressed then runs the
                // override below, which applies the exit transition and clears the header
                // animation.
                DatatheftEnterActivity.this.finish();
                onBackPressed();
            }
        });

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation myAnim = AnimationUtils.loadAnimation(DatatheftEnterActivity.this, R.anim.image_click);
                v.startAnimation(myAnim);
                // The network is checked before any input validation, so with no connection only
                // the network toast appears, whatever was typed.
                if (NetworkUtils.isNetworkAvailable(DatatheftEnterActivity.this)) {

                    if (emailInput.getText().toString().trim().equalsIgnoreCase("")) {

                        Toast.makeText(DatatheftEnterActivity.this, "Please enter email address", Toast.LENGTH_SHORT).show();

                    } else if (!emailInput.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-z]+\\.[a-z]+")) {

                        Toast.makeText(DatatheftEnterActivity.this, "Please enter valid email address", Toast.LENGTH_SHORT).show();

                    } else {

                        String email = emailInput.getText().toString().trim();
                        Intent intent = new Intent(DatatheftEnterActivity.this, DataTherftResultActivity.class);
                        intent.putExtra("email", email);
                        // setFlags replaces any flags already on the Intent with SINGLE_TOP alone.
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);

                    }

                } else {

                    Toast.makeText(DatatheftEnterActivity.this, getResources().getString(R.string.network_connection), Toast.LENGTH_SHORT).show();

                }


            }
        });


    }

    @Override
    public void onResponse(@NonNull Call<Response<List<Object>>> call, @NonNull Response<Response<List<Object>>> response) {

        if (response.isSuccessful()) {
            // The body of a successful response is formatted into the toast with String.valueOf,
            // so a null body shows as "null".
            Toast.makeText(this, String.format("Invalid word %s", String.valueOf(response.body())), Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        } else {
            progressDialog.dismiss();
            // Codes 400 and 404 share one message with an empty word, 403 shows the server's error
            // body text, and any other code only dismisses the dialog.
            switch (response.code()) {
                case HttpURLConnection.HTTP_BAD_REQUEST:
                case HttpURLConnection.HTTP_NOT_FOUND:
                    Toast.makeText(this, String.format("Invalid word %s", ""), Toast.LENGTH_LONG).show();
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    try {
                        // Reading the error body can throw an IOException, which is caught here so
                        // the callback still completes.
                        Toast.makeText(this, response.errorBody().string(), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

            }

        }
    }

    @Override
    public void onFailure(@NonNull Call<Response<List<Object>>> call, @NonNull Throwable t) {

        // Called on transport or conversion failure; the throwable's message is shown as a long
        // toast.
        progressDialog.dismiss();

        Toast.makeText(this, t.getMessage(), Toast.LENGTH_LONG).show();
    }




    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // After super, swaps in the leave/right animation pair and stops the header's animation.
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
        headerImage.clearAnimation();
    }
}
