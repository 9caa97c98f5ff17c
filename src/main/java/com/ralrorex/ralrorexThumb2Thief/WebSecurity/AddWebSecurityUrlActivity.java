/*
 * Lets the user type a website and send it to the server as a safe website for this device, then
 * closes once the server accepts it. onCreate binds the views, starts the header animation and
 * routes clicks on the add button and the back icon to onClick. onClick checks the input, shows a
 * progress dialog and enqueues one Retrofit call. Each callback branch dismisses that dialog.
 * onResume sets the switch from the stored safe-websites setting.
 */
package com.ralrorex.ralrorexThumb2Thief.WebSecurity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.WebSecurity.model.WebSiteResponse;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.ralrorexThumb2Thief.api.ApiClient;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener, and every field below is assigned in onCreate before any
 * click can arrive.
 */
public class AddWebSecurityUrlActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout addButtonLayout;
    EditText urlInput;
    ImageView backButton;
    ImageView headerImage;
    /**
     * Supplies the device registration id sent with each request and the flag shown on the switch.
     */
    AppPreferences session;
    /**
     * The shown code only sets this switch from preferences and attaches no listener to it.
     */
    Switch enableSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_web_security_url);
        session = new AppPreferences(this);
        enableSwitch = (Switch) findViewById(R.id.enable_web_security);
        headerImage = (ImageView) findViewById(R.id.header_imageview);
        // The header starts fully transparent at zero scale, then grows to full size and opacity
        // over 1000 ms.
        headerImage.setAlpha(0f);
        headerImage.setScaleX(0.0f);
        headerImage.setScaleY(0.0f);
        headerImage.animate().setDuration(1000)
                .alpha(1f)
                .scaleX(1.0f)
                .scaleY(1.0f);

        urlInput = (EditText) findViewById(R.id.enter_website);
        backButton = (ImageView) findViewById(R.id.back_screen);
        addButtonLayout = (RelativeLayout) findViewById(R.id.button_add_web);
        addButtonLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_add_web:

                // Only the exact empty string is rejected, so input made only of spaces is still
                // sent.
                if (urlInput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please enter website name", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("Enter web site", "......." + urlInput.getText().toString());
                Log.e("getUserRegistration", "......." + session.getDeviceRegistration().id);


                String userRegistrationId, websiteName;

                // The server keys the website to the stored device registration id, not to
                // anything typed on this screen.
                userRegistrationId = session.getDeviceRegistration().id;
                websiteName = urlInput.getText().toString();

                try {

                    final ProgressDialog dialog = new ProgressDialog(AddWebSecurityUrlActivity.this);
                    dialog.setMessage(AppConstants.PLEASE_WAIT_MESSAGE);
                    // Tapping outside cannot dismiss the dialog, so it stays until a callback
                    // dismisses it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    // enqueue returns at once; Retrofit calls the callbacks later on the Android
                    // main thread, so they can show toasts and finish the activity.
                    Call<WebSiteResponse> call = ApiClient.getService().getAddWebURL(userRegistrationId, websiteName);
                    call.enqueue(new Callback<WebSiteResponse>() {
                        @Override
                        public void onResponse(Call<WebSiteResponse> call, Response<WebSiteResponse> response) {
                            Log.e("response", "......" + response);
                            if (response.isSuccessful()) {
                                String status = response.body().status;

                                dialog.dismiss();
                                // Success is a body status of the string "200", separate from the
                                // HTTP code; any other value is only logged, and the dialog closes
                                // while the screen stays open.
                                if (status.equalsIgnoreCase("200")) {
                                    Toast.makeText(AddWebSecurityUrlActivity.this, "" + response.body().message, Toast.LENGTH_SHORT).show();

                                    // Closing returns to the previous screen; when that is
                                    // WebUrlSafeActivity, its onResume fetches the list again, so
                                    // the new site appears.
                                    finish();
                                } else {
                                    Log.e("In else", "Error...");
                                }
                            } else {
                                dialog.dismiss();
                                // Non-2xx HTTP replies give a generic retry message and keep the
                                // typed text.
                                Toast.makeText(AddWebSecurityUrlActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<WebSiteResponse> call, Throwable t) {
                            dialog.dismiss();
                            // Network or parsing failures show the exception text in the toast.
                            Toast.makeText(AddWebSecurityUrlActivity.this, "Error.." + t.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    // Exceptions raised while building or enqueueing the call are only printed,
                    // with no message to the user.
                    e.printStackTrace();
                }


                break;
            case R.id.back_screen:
                // Going through onBackPressed makes the exit animation play before the activity
                // closes.
                onBackPressed();
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.leave_anim, R.anim.right_anim);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the switch shows the stored value on first
        // display as well.
        Log.e("Web url", "..........." + session.isSafeWebsites());
        // The switch follows the setting each time the screen comes back.
        enableSwitch.setChecked(session.isSafeWebsites());
    }
}
