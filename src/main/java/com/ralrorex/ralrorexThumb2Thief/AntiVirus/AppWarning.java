/*
 * Describes one app that raised a warning: the activities and permissions recorded for it, and
 * whether it was installed from Google Play. The sets drop duplicate entries only as far as
 * ActivityEntry and PermissionInfo define equality. toJson and fromJson share the keys
 * packageName, gplayinstalled, activities and permissions, so a written warning reads back with
 * the same content. The type key that toJson writes is not read back. getType returns APP, and the
 * adapters use that value to decide to cast to this class.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppWarning extends AppEntry implements Warning {

    Set<ActivityEntry> activities = new HashSet<>();
    Set<PermissionInfo> permissions = new HashSet<>();
    
    /**
     * Stored under the key gplayinstalled. When it is false, WarningAdapter adds an extra
     * information row for this app.
     */
    boolean gplayInstalled = false;

    public AppWarning() {
    }

    public AppWarning(String packageName) {
        super(packageName);
    }

    @Override
    public final int getType() {
        return WarningType.APP;
    }

    public final void addActivity(ActivityEntry activityEntry) {
        activities.add(activityEntry);
    }

    public final void addPermission(PermissionInfo permissionInfo) {
        permissions.add(permissionInfo);
    }

    @Override
    public final boolean hasDangerousPermission() {
        // Returns true as soon as one permission has dangerous equal to 1. Any other value, and an
        // empty set, count as not dangerous.
        for (PermissionInfo perm : permissions) {
            if (perm.dangerous == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isInstalled(Context context) {
        return AppUtils.isPackageInstalled(context, packageName);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", "app");
        json.put("packageName", packageName);
        json.put("gplayinstalled", gplayInstalled);

        JSONArray aarray = new JSONArray();
        // Each activity is written as an object that holds only its packageName.
        for (ActivityEntry ae : activities) {
            JSONObject aobject = new JSONObject();
            aobject.put("packageName", ae.packageName);
            aarray.put(aobject);
        }
        json.put("activities", aarray);

        JSONArray oarray = new JSONArray();
        for (PermissionInfo pi : permissions) {
            JSONObject oobject = new JSONObject();
            oobject.put("permissionName", pi.name);
            oobject.put("dangerous", pi.dangerous);
            oarray.put(oobject);
        }
        json.put("permissions", oarray);

        return json;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) {
        // Entries are added to the existing sets rather than replacing them, so reading into an
        // object that already holds entries merges old and new.
        try {
            packageName = jsonObject.getString("packageName");
            gplayInstalled = jsonObject.getBoolean("gplayinstalled");
            // A missing or malformed activities array is printed and skipped, and permissions are
            // still parsed; the same holds in reverse. A bad entry part-way through an array keeps
            // the entries added before it. A missing packageName or gplayinstalled key jumps to
            // the outer catch, which skips both arrays.
            try {
                JSONArray aarray = jsonObject.getJSONArray("activities");
                for (int i = 0; i < aarray.length(); i++) {
                    JSONObject aobject = aarray.getJSONObject(i);
                    String packageName = aobject.getString("packageName");
                    addActivity(new ActivityEntry(packageName));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONArray oarray = jsonObject.getJSONArray("permissions");
                for (int i = 0; i < oarray.length(); i++) {
                    JSONObject oobject = oarray.getJSONObject(i);
                    String name = oobject.getString("permissionName");
                    int dangerous = oobject.getInt("dangerous");
                    addPermission(new PermissionInfo(name, dangerous));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
