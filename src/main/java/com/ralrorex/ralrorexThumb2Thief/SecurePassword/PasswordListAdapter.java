/*
 * Shows one list row per PasswordEntry from the list passed at construction. Each getView call
 * fills a row with the entry's first title letter, its title and its username. A click on the row
 * opens EditPasswordActivity with every field of that entry as an extra, then finishes the host,
 * so the context must be an Activity.
 */
package com.ralrorex.ralrorexThumb2Thief.SecurePassword;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.SecurePassword.model.PasswordEntry;

import java.util.List;

public final class PasswordListAdapter extends BaseAdapter {
    List<PasswordEntry> items;
    Context context;

    public PasswordListAdapter(Context context, List<PasswordEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is the position itself, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is ignored. With a
        // null root, the attach flag has no effect.
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_save_password_list, null, true);
        TextView textTitle = (TextView) inflate.findViewById(R.id.get_text_title);
        TextView titleTextView = (TextView) inflate.findViewById(R.id.title_text);
        TextView textUserName = (TextView) inflate.findViewById(R.id.get_user_name);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.text_layout);
        final PasswordEntry item = items.get(i);
        try {
            String data = item.title;
            // Only a non-empty title sets the badge: "Gmail" gives "G". For a null or "" title the
            // badge keeps its layout text.
            if (data != null && !data.equalsIgnoreCase("")) {
                Log.e("Test...", "..." + i);
                char c = data.charAt(0);
                items.size();
                Log.e("Tittle.", ".........." + data.length());
                Log.e("getUsername.", ".........." + item.id);
                titleTextView.setText(String.valueOf(c));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Title and username are set outside the try, so they show even if the badge step fails.
        textTitle.setText(item.title);
        textUserName.setText(item.username);
        Log.e("User Id", "...." + item.id);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.image_click);
                v.startAnimation(animation);

                Intent intent = new Intent(context, EditPasswordActivity.class);
                // These extra keys, including the "getTittle" spelling, must match what
                // EditPasswordActivity reads.
                intent.putExtra("getTittle", item.title);
                intent.putExtra("getUsername", item.username);
                intent.putExtra("getPassword", item.password);
                intent.putExtra("getWebsitelink", item.websiteLink);
                intent.putExtra("getComment", item.comment);
                intent.putExtra("Id", item.id);
                intent.putExtra("date", item.date);
                context.startActivity(intent);
                // The cast throws ClassCastException if the adapter was built with a non-Activity
                // context.
                Activity activity = (Activity)context;
                activity.finish();

            }
        });
        return inflate;
    }
}
