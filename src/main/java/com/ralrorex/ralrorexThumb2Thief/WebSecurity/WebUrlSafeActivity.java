/*
 * Shows the websites saved for this device and opens the add screen. Every onResume fetches the
 * list with the device registration id. On a body status of "200" it keeps the returned list,
 * copies it into the static websites list, and attaches a new WebUrlAdapter built on the returned
 * list. The list therefore reloads on first display, on return from AddWebSecurityUrlActivity, and
 * when a delete in WebUrlAdapter starts this activity. The static adapter field is what
 * WebUrlAdapter checks before that restart.
 */
package com.ralrorex.ralrorexThumb2Thief.WebSecurity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.WebSecurity.model.WebSiteEntry;
import com.ralrorex.ralrorexThumb2Thief.WebSecurity.model.WebSiteResponse;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.ralrorexThumb2Thief.api.ApiClient;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebUrlSafeActivity extends AppCompatActivity implements View.OnClickListener {
    TextView addWebsitesText;
    ImageView backButton;
    /**
     * Replaced by each successful fetch; this same object is handed to the adapter.
     */
    List<WebSiteEntry> websiteEntries;
    RecyclerView recyclerView;
    /**
     * Static; cleared before each fetch fills it with the returned records. The adapter reads
     * websiteEntries, not this list.
     */
    public static List<WebSiteEntry> websites = new ArrayList<>();
    LinearLayout addWebsitesLayout;
    ImageView headerImage;
    /**
     * Static and assigned after each successful fetch; WebUrlAdapter checks it is non-null before
     * starting this activity after a delete.
     */
    public static WebUrlAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url_safe);

        addWebsitesText = (TextView) findViewById(R.id.add_websites);
        backButton = (ImageView) findViewById(R.id.back_screen);
        headerImage = (ImageView) findViewById(R.id.header_imageview);
        addWebsitesLayout = (LinearLayout) findViewById(R.id.add_websites_layout);
        recyclerView = (RecyclerView) findViewById(R.id.url_data_recycler);

        backButton.setOnClickListener(this);
        // Both views share onClick, which picks the action by view id.
        addWebsitesText.setOnClickListener(this);

        headerImage.setAlpha(0f);
        headerImage.setScaleX(0.0f);
        headerImage.setScaleY(0.0f);
        // The header fades in and grows from zero to full scale over 1000 ms each time the
        // activity is created.
        headerImage.animate().setDuration(1000)
                .alpha(1f)
                .scaleX(1.0f)
                .scaleY(1.0f);


    }

    @Override
    public void onClick(View view) {
        // The press animation plays on any clicked view before the switch chooses the action.
        Animation animation = AnimationUtils.loadAnimation(WebUrlSafeActivity.this, R.anim.image_click);
        view.startAnimation(animation);
        switch (view.getId()) {
            case R.id.add_websites:
                Intent iv4 = new Intent(WebUrlSafeActivity.this, AddWebSecurityUrlActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP
                iv4.setFlags(536870912);
                startActivity(iv4);
                // The enter and left animations replace the default transition into the add
                // screen.
                overridePendingTransition(R.anim.enter_anim, R.anim.left_anim);


                break;

            case R.id.back_screen:
                // Going through onBackPressed plays the leave and right exit animations before the
                // activity finishes.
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
        try {

            // A new dialog is shown on every resume, because the list is fetched each time the
            // screen comes back.
            final ProgressDialog dialog = new ProgressDialog(WebUrlSafeActivity.this);
            dialog.setMessage(AppConstants.PLEASE_WAIT_MESSAGE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // The device registration id from preferences selects which device's websites the
            // server returns.
            AppPreferences session = new AppPreferences(WebUrlSafeActivity.this);

            Call<WebSiteResponse> call = ApiClient.getService().getWebSite(session.getDeviceRegistration().id);
            call.enqueue(new Callback<WebSiteResponse>() {
                @Override
                public void onResponse(Call<WebSiteResponse> call, Response<WebSiteResponse> response) {
                    // The dialog closes on any response; a non-2xx reply leaves the current list
                    // on screen with no message.
                    dialog.dismiss();
                    if (response.isSuccessful()) {
                        String status = response.body().status;
                        Log.e("status", "..Web url....." + status);
                        if (status.equalsIgnoreCase("200")) {

                            websiteEntries = response.body().data;
                            // Clearing first stops repeated resumes from adding the same records
                            // again; with three entries returned, websites ends with exactly three
                            // copies.
                            websites.clear();

                            for (int i = 0; i < websiteEntries.size(); i++) {
                                // Each copy keeps only websiteName, uwId and userId.
                                WebSiteEntry webSiteRecord = new WebSiteEntry();
                                webSiteRecord.websiteName = websiteEntries.get(i).websiteName;
                                webSiteRecord.uwId = websiteEntries.get(i).uwId;
                                webSiteRecord.userId = websiteEntries.get(i).userId;

                                websites.add(webSiteRecord);
                            }

                            Log.e("user details", "Arrays........" + websites.size());
                            // A new layout manager and adapter are attached on each successful
                            // fetch, so the whole list is rebound rather than updated in place.
                            recyclerView.setLayoutManager(new LinearLayoutManager(WebUrlSafeActivity.this));
                            adapter = new WebUrlAdapter(WebUrlSafeActivity.this, websiteEntries);
                            recyclerView.setAdapter(adapter);
                        } else {
                            // Any body status other than "200" is only logged, and the previously
                            // attached adapter stays.
                            Log.e("In else", "......data null.....!");
                        }
                    }
                }

                @Override
                public void onFailure(Call<WebSiteResponse> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(WebUrlSafeActivity.this, "Error..." + t.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Errors raised while setting up or enqueueing the request are only printed, and no
            // message is shown.
            e.printStackTrace();
        }

    }
}
