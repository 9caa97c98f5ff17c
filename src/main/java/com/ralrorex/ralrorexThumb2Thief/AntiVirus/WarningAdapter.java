/*
 * Expands one warning into detail rows, each with an icon, a title and a message, and binds them
 * to the warning_item layout. All rows are built once in the constructor. For an app warning, the
 * rows are one ad row if any activity was recorded, one row per permission, and an information row
 * if the app did not come from Google Play. Any other warning type gives a single row from its
 * BaseWarning texts. For example, an app with two activities, the permissions CAMERA and READ_SMS,
 * and gplayInstalled false gives four rows: ads, the two permission rows in set order, then
 * information.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralrorex.ralrorexThumb2Thief.R;

import java.util.ArrayList;
import java.util.List;

public final class WarningAdapter extends ArrayAdapter<WarningItem> {

    private final Context context;
    private Warning source = null;
    private List<WarningItem> items = null;

    public WarningAdapter(Context context, Warning Warning) {
        // No list is passed to super, so ArrayAdapter keeps its own store, filled by the addAll
        // below.
        super(context, R.layout.warning_item);
        this.context = context;
        source = Warning;

        // getView reads rows from items while the count comes from the adapter's own store, so the
        // two match only as long as the adapter is not changed after construction.
        items = WarningAdapter.this.buildWarnings(Warning);
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    private List<WarningItem> buildWarnings(Warning warning) {
        List<WarningItem> warnings = new ArrayList<>();

        if (warning.getType() == Warning.WarningType.APP) {
            AppWarning appWarning = (AppWarning) warning;
            // Only whether at least one activity exists matters here; the activities themselves
            // are not shown.
            if (appWarning.activities.size() > 0) {
                WarningItem item = new WarningItem();
                item.icon = ContextCompat.getDrawable(context, R.drawable.adware_icon);
                item.title = getContext().getResources().getString(R.string.title_ads);
                item.message = getContext().getResources().getString(R.string.ads_message);
                warnings.add(item);
            }
            // Each permission name is matched by substring in a fixed order, the same order in all
            // three chains below, and the first match wins. For example, android.permission.CAMERA
            // contains only CAMERA among the checked names, so it gets the camera icon, title and
            // message.
            for (PermissionInfo perm : appWarning.permissions) {
                WarningItem item = new WarningItem();

                // Icon for the permission
                String iconName = perm.name;
                // Set only by a matching branch below.
                int iconRes = 0;
                // Several permissions share an icon. WRITE_SMS and SEND_SMS both use send_sms, and
                // the two bookmark permissions both use history_icon. READ_PHONE_STATE, CALL_PHONE
                // and PROCESS_OUTGOING_CALLS all use phone_icon. Their titles and messages stay
                // distinct.
                if (iconName.contains("READ_PHONE_STATE")) {
                    iconRes = R.drawable.phone_icon;
                } else if (iconName.contains("ACCESS_FINE_LOCATION")) {
                    iconRes = R.drawable.fine_location_icon;
                } else if (iconName.contains("READ_SMS")) {
                    iconRes = R.drawable.read_sms;
                } else if (iconName.contains("WRITE_SMS")) {
                    iconRes = R.drawable.send_sms;
                } else if (iconName.contains("SEND_SMS")) {
                    iconRes = R.drawable.send_sms;
                } else if (iconName.contains("READ_HISTORY_BOOKMARKS")) {
                    iconRes = R.drawable.history_icon;
                } else if (iconName.contains("WRITE_HISTORY_BOOKMARKS")) {
                    iconRes = R.drawable.history_icon;
                } else if (iconName.contains("CALL_PHONE")) {
                    iconRes = R.drawable.phone_icon;
                } else if (iconName.contains("PROCESS_OUTGOING_CALLS")) {
                    iconRes = R.drawable.phone_icon;
                } else if (iconName.contains("RECORD_AUDIO")) {
                    iconRes = R.drawable.record_audio_icon;
                } else if (iconName.contains("CAMERA")) {
                    iconRes = R.drawable.camera_icon;
                }
                // The drawable is resolved once per row at build time, so getView only sets stored
                // values.
                item.icon = ContextCompat.getDrawable(context, iconRes);

                // Title for the permission
                String titleName = perm.name;
                // A name that matches none of the checks leaves the title as an empty string,
                // which shows as blank text.
                String title = "";
                // The title and message chains are separate, so they must list the same names in
                // the same order for one row's icon, title and message to describe the same
                // permission.
                Resources resources = getContext().getResources();
                if (titleName.contains("READ_PHONE_STATE")) {
                    title = resources.getString(R.string.phone_data_shared);
                } else if (titleName.contains("ACCESS_FINE_LOCATION")) {
                    title = resources.getString(R.string.location_shared);
                } else if (titleName.contains("READ_SMS")) {
                    title = resources.getString(R.string.read_your_sms);
                } else if (titleName.contains("WRITE_SMS")) {
                    title = resources.getString(R.string.write_sms_title);
                } else if (titleName.contains("SEND_SMS")) {
                    title = resources.getString(R.string.send_sms_title);
                } else if (titleName.contains("READ_HISTORY_BOOKMARKS")) {
                    title = resources.getString(R.string.read_history_bookmark_title);
                } else if (titleName.contains("WRITE_HISTORY_BOOKMARKS")) {
                    title = resources.getString(R.string.write_history_bookmark_title);
                } else if (titleName.contains("CALL_PHONE")) {
                    title = resources.getString(R.string.can_make_call_title);
                } else if (titleName.contains("PROCESS_OUTGOING_CALLS")) {
                    title = resources.getString(R.string.outgoing_calls_title);
                } else if (titleName.contains("RECORD_AUDIO")) {
                    title = resources.getString(R.string.record_audio_title);
                } else if (titleName.contains("CAMERA")) {
                    title = resources.getString(R.string.access_camera_title);
                }
                item.title = title;

                // Message for the permission
                String messageName = perm.name;
                // An unmatched permission also keeps an empty message.
                String message = "";
                Resources messageResources = getContext().getResources();
                if (messageName.contains("READ_PHONE_STATE")) {
                    message = messageResources.getString(R.string.read_phone_message);
                } else if (messageName.contains("ACCESS_FINE_LOCATION")) {
                    message = messageResources.getString(R.string.access_fine_message);
                } else if (messageName.contains("READ_SMS")) {
                    message = messageResources.getString(R.string.read_sms_message);
                } else if (messageName.contains("WRITE_SMS")) {
                    message = messageResources.getString(R.string.write_sms_message);
                } else if (messageName.contains("SEND_SMS")) {
                    message = messageResources.getString(R.string.send_sms_message);
                } else if (messageName.contains("READ_HISTORY_BOOKMARKS")) {
                    message = messageResources.getString(R.string.read_history_message);
                } else if (messageName.contains("WRITE_HISTORY_BOOKMARKS")) {
                    message = messageResources.getString(R.string.write_history_message);
                } else if (messageName.contains("CALL_PHONE")) {
                    message = messageResources.getString(R.string.call_phone_message);
                } else if (messageName.contains("PROCESS_OUTGOING_CALLS")) {
                    message = messageResources.getString(R.string.outgoing_phone_message);
                } else if (messageName.contains("RECORD_AUDIO")) {
                    message = messageResources.getString(R.string.record_audio_message);
                } else if (messageName.contains("CAMERA")) {
                    message = messageResources.getString(R.string.camera_message);
                }
                item.message = message;

                warnings.add(item);
            }
            // Added last, so the install-source note always follows the permission rows.
            if (!appWarning.gplayInstalled) {
                WarningItem item = new WarningItem();
                item.icon = ContextCompat.getDrawable(context, R.drawable.information);
                item.title = getContext().getResources().getString(R.string.title_installedGPlay);
                item.message = getContext().getResources().getString(R.string.installedGPlay_message);
                warnings.add(item);
            }
        } else {
            // Any non-APP warning is cast to BaseWarning. It uses getSettingsIcon rather than
            // getIcon, so a USB warning shows the gear drawable here.
            BaseWarning ugc = (BaseWarning) warning;
            Context ctx = getContext();
            WarningItem item = new WarningItem();
            item.icon = ugc.getSettingsIcon(ctx);
            item.title = ugc.getTitle(ctx);
            item.message = ugc.getMessage(ctx);

            warnings.add(item);
        }
        return warnings;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Only a null view is inflated. A recycled row is reused, and all three fields are
        // overwritten, so no text or icon from its earlier row remains.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.warning_item, parent, false);
        }

        // position indexes items, the list built once in the constructor.
        WarningItem warning = items.get(position);

        TextView titleWarning = (TextView) view.findViewById(R.id.titleWarning);
        TextView messageWarning = (TextView) view.findViewById(R.id.messageWarning);
        ImageView iconWarning = (ImageView) view.findViewById(R.id.iconWarning);

        iconWarning.setImageDrawable(warning.icon);
        titleWarning.setText(warning.title);
        messageWarning.setText(warning.message);

        return view;
    }

}
