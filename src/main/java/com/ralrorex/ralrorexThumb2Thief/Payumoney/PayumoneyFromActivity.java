/*
 * Collects a payer's name, email and ten-digit mobile number, fetches the payable amount from a
 * remote service, and forwards all of them to PaymentNewActivity. onCreate binds the views and
 * starts the amount request behind a progress dialog. It also reads the caller's "Activity" extra
 * and wires the back and add buttons. The response callback and the add-button handler share the
 * payAmount field, where an empty string means no amount has arrived yet. The add button proceeds
 * only when the network is up, validateInputs passes and payAmount is filled; otherwise it shows a
 * toast.
 */
package com.ralrorex.ralrorexThumb2Thief.Payumoney;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.model.AmountResponse;
import com.ralrorex.ralrorexThumb2Thief.api.AmountApi;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayumoneyFromActivity extends AppCompatActivity {
    RelativeLayout addButton;
    ImageView headerImage, backButton;

    EditText nameInput, emailInput, mobileInput;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    /**
     * Stays empty until a response with status "1" arrives, and the add button reads empty as not
     * ready yet.
     */
    String payAmount = "";

    /**
     * Copied from the launching intent and passed on unchanged as the "Activity" extra of the next
     * screen.
     */
    String sourceActivity = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_payumoney_from);
            headerImage = findViewById(R.id.header_imageview);
            backButton = findViewById(R.id.back);
            // The header starts invisible and collapsed, so the animate call below grows it to
            // full size and opacity over one second.
            headerImage.setAlpha(0.0f);
            headerImage.setScaleX(0.0f);
            headerImage.setScaleY(0.0f);
            headerImage.animate().setDuration(1000).alpha(1f).scaleX(1).scaleY(1);
            addButton = findViewById(R.id.button_add);
            nameInput = findViewById(R.id.name);
            emailInput = findViewById(R.id.email);
            mobileInput = findViewById(R.id.mobile_number);

            // Without a network the request is skipped and finish is called, but the rest of
            // onCreate still runs before the activity closes.
            if (isNetworkAvailable()) {

                final ProgressDialog dialog = new ProgressDialog(PayumoneyFromActivity.this);
                dialog.setMessage("Please wait..");
                // Keeps the dialog up until one of the two callbacks dismisses it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();


                Call<AmountResponse> response = AmountApi.getService().getAmount();
                // The request runs asynchronously, and Retrofit on Android delivers these
                // callbacks on the main thread, so the click handler sees the payAmount written
                // here.
                response.enqueue(new Callback<AmountResponse>() {
                    @Override
                    public final void onResponse(Call<AmountResponse> call, Response<AmountResponse> response) {
                        dialog.dismiss();
                        Log.e("Api Response", " >>>>.." + response);
                        if (response.isSuccessful()) {
                            Log.e("Response", "hash res >>>>.." + response.body());
                            // Only status "1" copies the amount. Status "0", any other status and
                            // any unsuccessful HTTP response all leave payAmount empty, which
                            // later gives the "try after some time" toast.
                            if ((response.body()).status.equalsIgnoreCase("1")) {
                                AmountResponse amountResponse = response.body();
                                payAmount = amountResponse.amount;
                                Log.e("getAmount", "..........." + payAmount);
                            } else if ((response.body()).status.equalsIgnoreCase("0")) {
                                // nothing to do for status 0
                            }
                        }
                    }

                    @Override
                    public final void onFailure(Call<AmountResponse> call, Throwable t) {
                        // The dialog is dismissed first so the failure toast is not hidden behind
                        // it.
                        dialog.dismiss();
                        Toast.makeText(PayumoneyFromActivity.this, "NetworkCallFailure : " + t, Toast.LENGTH_LONG).show();
                    }
                });

            } else {
                Toast.makeText(PayumoneyFromActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                finish();
            }

            Intent intent = getIntent();

            if (intent != null) {
                sourceActivity = intent.getExtras().getString("Activity");
            }

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click animation plays, then onBackPressed runs its slide-out transition
                    // and closes the screen.
                    view.startAnimation(AnimationUtils.loadAnimation(PayumoneyFromActivity.this, R.anim.image_click));
                    onBackPressed();
                }
            });


            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    view.startAnimation(AnimationUtils.loadAnimation(PayumoneyFromActivity.this, R.anim.image_click));

                    // Connectivity is checked again on every click, since it may have changed
                    // after onCreate.
                    if (isNetworkAvailable()) {

                        if (validateInputs(PayumoneyFromActivity.this)) {

                            Log.e("Amount", ".........." + payAmount);
                            Log.e("Amount", ".........." + sourceActivity);

                            // Covers a click that comes before the callback has filled payAmount,
                            // or after a failed request.
                            if (!payAmount.equalsIgnoreCase("")) {


                                Intent senderintent = new Intent(PayumoneyFromActivity.this, PaymentNewActivity.class);
                                senderintent.putExtra("first_name", nameInput.getText().toString());
                                senderintent.putExtra("get_email", emailInput.getText().toString());
                                senderintent.putExtra("mobileNo", mobileInput.getText().toString());
                                senderintent.putExtra("pay_amount", payAmount);
                                senderintent.putExtra("Activity", sourceActivity);
                                senderintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                startActivity(senderintent);
                                // The transition is set right after startActivity so it applies to
                                // this switch, and finish then removes the form from the back
                                // stack.
                                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);

                                // close this activity
                                finish();
                            } else {

                                Toast.makeText(PayumoneyFromActivity.this, "Please try after some time", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(PayumoneyFromActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // Any setup exception is only printed, so views after the failing step stay unwired.
            e.printStackTrace();
        }
    }

    //Display our back button animation when press back button from device
    //When press back button from device leave that activity and open parent activity
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with the leave and right slides for the screen that
        // closes.
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
        finish();
    }

    //Internet connection check
    /**
     * Method to know the state of network i.e. internet
     *
     * @return true if network is available else false
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // This is null when there is no default network, and the null check runs before
        // isConnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        return activeNetwork != null && activeNetwork.isConnected();
    }

    //Validate Phone number
    private static boolean isValidPhone(String phone) {

        // The pattern must cover the whole string, so any letter, space or symbol is rejected
        // here.
        if (Pattern.matches("[0-9]+", phone)) {
            Log.e("Phone ", "leangth..........." + phone.length());
            // Only input of exactly 10 digits passes.
            return phone.length() == 10;
        }
        // An empty string also ends here, because the + in the pattern needs at least one digit.
        return false;
    }

    //Validate payment form input
    static Boolean validateInputs(PayumoneyFromActivity context) {

        Log.e("email", "....." + context.emailInput);

        // Every check runs even after an earlier one fails, so a form with three bad fields queues
        // three toasts and returns false.
        Boolean flag = true;

        if (context.nameInput.getText().toString().trim().isEmpty()) {

            Toast.makeText(context, "Please Enter Name", Toast.LENGTH_SHORT).show();
            flag = false;
        }
        if (context.emailInput.getText().toString().trim().isEmpty()) {

            Toast.makeText(context, "Please Enter Email", Toast.LENGTH_SHORT).show();
            flag = false;
        } else if (!context.emailInput.getText().toString().matches(context.emailPattern)) {
            Toast.makeText(context, "Please Enter valid Email id", Toast.LENGTH_SHORT).show();
            flag = false;
        }
        if (context.mobileInput.getText().toString().trim().isEmpty()) {

            Toast.makeText(context, "Please Enter Mobile number", Toast.LENGTH_SHORT).show();
            flag = false;
        } else {
            Log.e("Mobile number", "............." + isValidPhone(context.mobileInput.getText().toString()));

            // The raw, untrimmed number is checked, so "9876543210" passes while "9876543210 "
            // fails the digit pattern.
            if (!isValidPhone(context.mobileInput.getText().toString())) {
                Toast.makeText(context, "Please Enter valid Mobile number ", Toast.LENGTH_SHORT).show();
                flag = false;
            }
        }
        // Returns true only if no check above set the flag to false.
        return flag;
    }
}
