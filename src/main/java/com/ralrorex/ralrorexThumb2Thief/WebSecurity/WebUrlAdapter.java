/*
 * RecyclerView adapter that shows each WebSiteEntry as a row with its name, its first character as
 * a badge and a delete icon. onCreateViewHolder inflates the row and the holder finds its views.
 * onBindViewHolder fills the text and attaches a delete listener for that position. That listener
 * sends the device registration id and the entry's uwId to the server. When the body status is
 * "200" and WebUrlSafeActivity.adapter is set, the listener starts WebUrlSafeActivity, whose
 * onResume fetches the list again. The adapter never changes its list itself.
 */
package com.ralrorex.ralrorexThumb2Thief.WebSecurity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.WebSecurity.model.WebSiteEntry;
import com.ralrorex.ralrorexThumb2Thief.WebSecurity.model.WebSiteResponse;
import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.ralrorexThumb2Thief.api.ApiClient;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Declared with the raw RecyclerView.Adapter type, so onBindViewHolder must cast each holder to
 * WebUrlViewHolder.
 */
public final class WebUrlAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The list object passed to the constructor; getItemCount and every bind read it directly.
     */
    List<WebSiteEntry> items;

    /**
     * Replaced with a new AppPreferences on every bind; the delete listener reads whichever
     * instance was set last.
     */
    AppPreferences session;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, final int i) {
        final WebUrlViewHolder webUrlViewHolder = (WebUrlViewHolder) v;

        webUrlViewHolder.titleText.setText(items.get(i).websiteName);
        session = new AppPreferences(context);

        try {

            String fistTextData = items.get(i).websiteName;
            // The badge is set only for a non-null, non-empty name; otherwise initialText is left
            // unchanged from its previous text.
            if (fistTextData != null && !fistTextData.equalsIgnoreCase("")) {
                Log.e("Test...", "..." + fistTextData);
                // For a name such as "example.com" the badge shows "e", with the case kept as
                // stored.
                char tittle = fistTextData.charAt(0);
                Log.e("Tittle.", ".........." + tittle);
                webUrlViewHolder.initialText.setText(String.valueOf(tittle));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener replaces the old one on each bind and deletes the entry at the position i
        // captured during that bind.
        webUrlViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The press animation plays before the request is built.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.image_click);
                v.startAnimation(animation);


                Log.e("getUserRegistrationId", "........" + session.getUserRegistrationId());
                Log.e("getUw_id", ".........." + items.get(i).uwId);

                String userRegistrationId, getUwId;

                // The id sent is the device registration id, the same one used to add and fetch
                // websites.
                userRegistrationId = session.getDeviceRegistration().id;
                getUwId = items.get(i).uwId;

                try {
                    // The dialog uses the context given to the constructor, which
                    // WebUrlSafeActivity supplies as itself.
                    final ProgressDialog dialog = new ProgressDialog(context);
                    dialog.setMessage(AppConstants.PLEASE_WAIT_MESSAGE);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    Call<WebSiteResponse> call = ApiClient.getService().getDeleteWebsite(userRegistrationId, getUwId);
                    call.enqueue(new Callback<WebSiteResponse>() {
                        @Override
                        public void onResponse(Call<WebSiteResponse> call, Response<WebSiteResponse> response) {
                            // The dialog closes first, so every response closes it; a non-2xx
                            // reply then returns with no message.
                            dialog.dismiss();
                            if (!response.isSuccessful()) {
                                return;
                            }
                            String status = response.body().status;

                            if (status.equalsIgnoreCase("200")) {
                                Log.e("Data delete", "successfully..!");

                                // The list refreshes by starting WebUrlSafeActivity again rather
                                // than by changing items, and only after the list screen has built
                                // an adapter at least once.
                                if (WebUrlSafeActivity.adapter != null) {
                                    Log.e("In if", "Adapter refresh..!");
                                    Intent iv2 = new Intent(context, WebUrlSafeActivity.class);
                                    context.startActivity(iv2);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<WebSiteResponse> call, Throwable t) {
                            dialog.dismiss();
                            Toast.makeText(context, "Error.." + t.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count tracks the shared list, so changes to it appear only after the RecyclerView
        // rebinds.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.web_security_layout, viewGroup, false);
        return new WebUrlViewHolder(view);
    }

    public WebUrlAdapter(Context context, List<WebSiteEntry> website) {
        this.context = context;
        this.items = website;

    }


    /**
     * Holds the row views found once per inflated row; initialText maps to title_text and
     * titleText to get_text_title.
     */
    public final class WebUrlViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, initialText;
        RelativeLayout cardLayout;
        ImageView deleteButton;

        public WebUrlViewHolder(View itemView) {
            super(itemView);
            initialText = (TextView) itemView.findViewById(R.id.title_text);
            titleText = (TextView) itemView.findViewById(R.id.get_text_title);
            cardLayout = (RelativeLayout) itemView.findViewById(R.id.card);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_data);
        }
    }
}
