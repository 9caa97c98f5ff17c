package com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralrorex.ralrorexThumb2Thief.antiSpyFeatures.models.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the installed apps and the permissions each one requests from the package manager.
 */
public final class AppScanner {

    private AppScanner() {
    }

    /**
     * Every installed app that is not part of the system image, as name, package and icon.
     */
    public static List<AppInfo> getApps(Context context) {
        return getApps(context, null);
    }

    /**
     * As getApps(context), keeping only the apps that request perm; a null perm keeps them all.
     */
    public static List<AppInfo> getApps(Context context, String perm) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo p : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            ApplicationInfo info = p.applicationInfo;
            if (info == null || (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            if (perm != null && (p.requestedPermissions == null || !Arrays.asList(p.requestedPermissions).contains(perm))) {
                continue;
            }
            apps.add(new AppInfo(pm.getApplicationLabel(info).toString(), p.packageName, info.loadIcon(pm)));
        }
        return apps;
    }

    /**
     * The permissions the package requests, in manifest order.
     */
    public static List<String> getAppPermissions(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo p = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        List<String> permissions = new ArrayList<>();
        if (p.requestedPermissions != null) {
            permissions.addAll(Arrays.asList(p.requestedPermissions));
        }
        return permissions;
    }
}
