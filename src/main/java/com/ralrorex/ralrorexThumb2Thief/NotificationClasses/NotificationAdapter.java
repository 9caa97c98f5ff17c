/*
 * Binds a list of NotificationItem records to RecyclerView rows, showing each item's title,
 * message and date text, and opens NotificationDetailActivity when a row's image view is tapped.
 * The list given to the constructor is kept by reference and read on every size query, bind and
 * tap, so its order and length are what the recycler shows. A tap passes the item's content image,
 * message, title and profile image as string extras under fixed keys that the detail activity
 * reads back.
 */
package com.ralrorex.ralrorexThumb2Thief.NotificationClasses;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.db.AppPreferences;

import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    NotificationDatabase dbHelper;
    Context context;
    List<NotificationItem> notifications;
    AppPreferences db;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is passed only so the row's layout params are resolved against it.
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_ui, parent, false);
        return new NotificationViewHolder(rootView);
    }

    @Override
    public final int getItemCount() {
        // The count is read from the shared list at call time, so it reflects the list's current
        // state.
        return notifications.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder returns a NotificationViewHolder for every
        // view type.
        final NotificationViewHolder confessionHolder = (NotificationViewHolder) holder;

        Log.e("content", ".Adapter,.........." + "" + notifications.get(position).contentImage);
        Log.e("Title", ".Adapter,.........." + "" + notifications.get(position).profileImage);
        Log.e("Date time", ".,.........." + "" + notifications.get(position).dateTime);

        confessionHolder.titleTextView.setText(notifications.get(position).title);
        confessionHolder.contentTextView.setText(notifications.get(position).message);
        confessionHolder.dateTimeView.setText(notifications.get(position).dateTime);

        // A new AppPreferences is built on every bind and replaces the one held in the field.
        db = new AppPreferences(context);

        confessionHolder.notificationImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click animation starts on the tapped view before the detail screen is
                // launched.
                v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click));

                Intent activity = new Intent(context, NotificationDetailActivity.class);
                // The listener reads the position captured when this row was bound. The extra keys
                // must match the ones NotificationDetailActivity reads, including the spelling
                // "notificationtittle".
                activity.putExtra("contentImage", notifications.get(position).contentImage);
                activity.putExtra("notificationmessage", notifications.get(position).message);
                activity.putExtra("notificationtittle", notifications.get(position).title);
                activity.putExtra("profileimage", notifications.get(position).profileImage);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a NotificationDetailActivity is already in the
                // task, the activities above it are closed instead of another copy being stacked
                // on top.
                activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(activity);

            }
        });

    }

    public NotificationAdapter(Context context, List<NotificationItem> notifications) {
        this.context = context;
        this.notifications = notifications;
        dbHelper = new NotificationDatabase(context);
    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView dateTimeView, contentTextView, titleTextView;
        RelativeLayout card;
        ImageView notificationImageView;

        /**
         * Each row's views are looked up once here, so later binds reuse them instead of searching
         * the layout again.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            dateTimeView = (TextView) itemView.findViewById(R.id.date_time);
            contentTextView = (TextView) itemView.findViewById(R.id.content_text);
            titleTextView = (TextView) itemView.findViewById(R.id.get_text_title);

            card = (RelativeLayout) itemView.findViewById(R.id.card);

            notificationImageView = (ImageView) itemView.findViewById(R.id.notification_data);
        }
    }
}
