/*
 * Static helpers for the scan code. They cover files in the app's private files directory (a
 * Java-serialized object, or the JSON list of warnings that WarningStore loads and saves), package
 * lookups through PackageManager, and the global USB debugging setting. Each package lookup turns
 * a missing package into a fallback value instead of an exception: false, the package name itself,
 * or a null icon. File errors are printed and swallowed, so callers get null or an unchanged set.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.util.Set;

public final class AppUtils {

    /**
     * Reads a Java-serialized object from the app's storage; null when it is missing or unreadable.
     */
    public static Object readObject(Context context, String fileName) {
        // The name is resolved against getStorageDir, so fileName is relative to the app's private
        // files directory, the same base the warning files use.
        File file = new File(getStorageDir(context), fileName);
        if (!file.exists()) return null;
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getStorageDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra details; only whether the lookup throws matters here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to the raw package name, so a row for an uninstalled app still shows some
            // text.
            return packageName;
        }
    }

    public static Drawable getAppIcon(String packageName, Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // The null result is set straight onto an ImageView, which clears the image.
            return null;
        }
    }

    public static boolean isUsbDebuggingEnabled(Context context) {
        // A missing setting reads as 0, so it counts as off; only the value 1 counts as enabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /**
     * Reads a JSON array of warnings from the app's storage into the set, each by its "type".
     */
    static void readWarnings(Context context, String fileName, Set<Warning> warnings) {
        File file = new File(getStorageDir(context), fileName);
        if (!file.exists()) return;
        try (FileInputStream fis = new FileInputStream(file)) {
            // One buffer sized by the file's length; the loop below keeps reading because a single
            // read call may return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) read += fis.read(data, read, data.length - read);
            JSONArray array = new JSONArray(new String(data, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                String type = json.getString("type");
                // Only the types "app" and "usb" are rebuilt, each filling its own fields through
                // fromJson; an entry of any other type is skipped.
                Warning warning = "app".equals(type) ? new AppWarning() : "usb".equals(type) ? new UsbWarning() : null;
                if (warning == null) continue;
                warning.fromJson(json);
                // The set keeps one warning per equals, so a duplicate entry in the file is
                // dropped.
                warnings.add(warning);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void writeWarnings(Context context, String fileName, Set<Warning> warnings) {
        File file = new File(getStorageDir(context), fileName);
        // Creates the files directory if it is absent, before the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            JSONArray array = new JSONArray();
            for (Warning warning : warnings) {
                array.put(warning.toJson());
            }
            // The whole set goes out as one JSON array that replaces the file's content, in the
            // set's iteration order.
            fos.write(array.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
