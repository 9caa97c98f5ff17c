/*
 * Shows the ignored warnings as rows with a name and an icon, and on a tap asks the user to
 * confirm taking the warning off the list. App warnings take their name and icon from the
 * installed package. Any other type is cast to BaseWarning and supplies its own title, icon and
 * removal message. Confirming removes the row from the adapter and then passes the warning to
 * listener, which the owner must assign before any row is confirmed.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrorex.ralrorexThumb2Thief.R;

import java.util.List;

public final class IgnoredAdapter extends ArrayAdapter<Warning> {

    private final Context context;
    private List<Warning> items = null;
    /**
     * Assigned by the owning fragment after construction. It stays null until then, and the
     * positive button calls it without checking.
     */
    Callback2<Warning> listener=null;
    public IgnoredAdapter(Context context, List<Warning> applications) {
        super(context, R.layout.ignored_list_item, applications);
        this.context = context;
        items = applications;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused, and only a null one is inflated.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.ignored_list_item, parent, false);
        }
        // Reads from the list passed to the constructor, which ArrayAdapter also uses as its
        // backing store, so remove and clear on this adapter change items too.
        final Warning warning = items.get(position);

        TextView nameApp = (TextView) view
                .findViewById(R.id.nameAppIgnored);
        ImageView iconApp = (ImageView) view
                .findViewById(R.id.iconAppIgnored);

        LinearLayout linearLayout = (LinearLayout) view
                .findViewById(R.id.linearLayoutAdapter);
        // The click listener is replaced on every bind, so the captured warning always matches the
        // row's current position even when the view is recycled.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(context.getString(R.string.warning)).setPositiveButton(context.getString(R.string.accept_eula), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The row is removed before the listener runs, so the adapter count that
                        // the listener checks already excludes this warning.
                        remove(warning);
                        listener.accept(warning);
                    }
                }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                String message;
                // Any type other than APP is assumed to be a BaseWarning, and the cast fails for a
                // Warning that is neither.
                if(warning.getType()==Warning.WarningType.APP){
                    AppWarning aw=(AppWarning)warning;
                    message=context.getString(R.string.remove_ignored_app_message)+" "+AppUtils.getAppName(getContext(), aw.packageName);
                }else{
                    BaseWarning ugc=(BaseWarning)warning;
                    message=ugc.getRemoveMessage(context);
                }
                builder.setMessage(message);
                builder.show();
            }
        });

        if(warning.getType()==Warning.WarningType.APP){
            AppWarning aw=(AppWarning)warning;
            nameApp.setText(AppUtils.getAppName(getContext(), aw.packageName));
            iconApp.setImageDrawable(AppUtils.getAppIcon(aw.packageName, getContext()));
        }else{
            BaseWarning ugc=(BaseWarning)warning;
            nameApp.setText(ugc.getMenaceTitle(getContext()));
            iconApp.setImageDrawable(ugc.getIcon(getContext()));
        }

        return view;
    }
}
