package com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.adapters;

import android.content.Context;

import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.models.AppInfo;

import java.util.List;

/**
 * The apps that request one permission, in the same rows as the all-apps list.
 */
public class AppsByPermAdapter extends AllAppsAdapter {

    public AppsByPermAdapter(Context context, List<AppInfo> apps) {
        super(context, apps);
    }
}
