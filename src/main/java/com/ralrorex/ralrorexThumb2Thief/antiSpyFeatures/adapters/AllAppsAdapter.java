/*
 * Binds a list of AppInfo to rows inflated from the unknownsources layout, filling in the icon,
 * the app name and the package name. A tap on a row turns into navigation: the app's name and
 * package go into a Bundle, and the hosting AllpermissionActivity swaps in an AppDetailsFragment
 * through openFragment, which keeps this list on the back stack. The adapter keeps the list it was
 * given and reads it on each bind and count, so changes to that list show only once the adapter is
 * notified.
 */
package com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.AllpermissionActivity;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.fragments.AppDetailsFragment;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.models.AppInfo;

import java.util.List;

/**
 * One row per app (icon, name, package); a tap opens the app's details with its permissions.
 */
public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.AppViewHolder> {
    private final Context context;
    /**
     * The list is held as given; getItemCount and onBindViewHolder both read this same list.
     */
    private final List<AppInfo> apps;

    /**
     * context must be the AllpermissionActivity that hosts the list, because a tap casts it to
     * call openFragment; any other context makes a tap throw ClassCastException.
     */
    public AllAppsAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.unknownsources, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        final AppInfo app = apps.get(position);
        holder.appName.setText(app.name);
        holder.packageName.setText(app.packageName);
        holder.icon.setImageDrawable(app.icon);
        // A fresh listener is set on every bind because recycled holders move between positions;
        // capturing app ties each tap to the row's current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("appName", app.name);
                // These keys, with their exact casing, are what the receiving fragment has to
                // read.
                args.putString("PkgName", app.packageName);
                ((AllpermissionActivity) context).openFragment(new AppDetailsFragment(), args);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static final class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView appName;
        final TextView packageName;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            appName = itemView.findViewById(R.id.appname);
            packageName = itemView.findViewById(R.id.packagename);
        }
    }
}
