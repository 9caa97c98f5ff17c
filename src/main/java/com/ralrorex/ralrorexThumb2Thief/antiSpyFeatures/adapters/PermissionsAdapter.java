/*
 * Shows permission names as plain strings, one per permission_row, in the order of the given list.
 * A tap passes the name under "perm" to a new AppsByPermFragment, which the hosting
 * AllpermissionActivity opens with openFragment so that back returns here. It works the same way
 * as AllAppsAdapter, but on strings instead of AppInfo.
 */
package com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.AllpermissionActivity;
import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.fragments.AppsByPermFragment;

import java.util.List;

/**
 * One row per permission name; a tap lists the apps that request that permission.
 */
public class PermissionsAdapter extends RecyclerView.Adapter<PermissionsAdapter.PermissionViewHolder> {
    private final Context context;
    private final List<String> permissions;

    /**
     * The tap handler casts context to AllpermissionActivity, so only that activity may host this
     * adapter; any other context throws ClassCastException on a tap.
     */
    public PermissionsAdapter(Context context, List<String> permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PermissionViewHolder(LayoutInflater.from(context).inflate(R.layout.permission_row, parent, false));
    }

    @Override
    public void onBindViewHolder(PermissionViewHolder holder, int position) {
        final String perm = permissions.get(position);
        holder.permName.setText(perm);
        // The listener is rebound on every bind so that a recycled holder opens the permission now
        // shown in it, not the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // The receiving fragment looks the permission up under this key.
                args.putString("perm", perm);
                ((AllpermissionActivity) context).openFragment(new AppsByPermFragment(), args);
            }
        });
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    static final class PermissionViewHolder extends RecyclerView.ViewHolder {
        final TextView permName;

        PermissionViewHolder(View itemView) {
            super(itemView);
            permName = itemView.findViewById(R.id.perm_name);
        }
    }
}
