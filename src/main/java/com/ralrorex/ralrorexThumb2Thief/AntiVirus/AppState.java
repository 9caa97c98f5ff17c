/*
 * Keeps one shared state object for the process. It is loaded once from the state.data file and
 * written back to that file with Java object serialization. getInstance caches the result in a
 * static field, so later calls skip the file read, and save should be called on the object it
 * returns. Only the instance fields go into the file, because serialization does not write static
 * fields.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.joda.time.DateTime;

public final class AppState implements Serializable {
    public static transient DateTime defaults = new DateTime((byte) 0);

    static transient AppState instance = null;

    public boolean enabled = false;
    boolean pending = false;

    public DateTime ignoredPackages = new DateTime((byte) 0);
    public DateTime scannedPackages = new DateTime((byte) 0);

    /**
     * Synchronized so that two first callers cannot both read the file and end up with different
     * objects. If the read returns null, a fresh object is used instead, with enabled and pending
     * set to false.
     */
    public static synchronized AppState getInstance(Context context) {
        if (instance != null) return instance;
        // Load the saved state, falling back to a fresh one
        instance = (AppState) AppUtils.readObject(context, "state.data");
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public final synchronized void save(Context context) {
        try {
            // The path is the storage directory plus state.data, the same name that getInstance
            // reads back.
            String path = AppUtils.getStorageDir(context) + File.separatorChar + "state.data";
            String folderPath = new File(path).getParent();
            File folder = new File(folderPath);
            if (folderPath != null) {
                File list = new File(folderPath);

                boolean doesExist = false;
                if (list.exists() && list.isDirectory()) {
                    doesExist = true;
                }

                // The parent folder is created only when it is not already a directory. The result
                // of mkdirs is not checked, so a failed create surfaces as an IOException from the
                // stream below.
                if (!doesExist) {
                    folder.mkdirs();
                }
            }

            try (FileOutputStream fos = new FileOutputStream(path);
                 ObjectOutputStream oosingleFile = new ObjectOutputStream(fos)) {
                oosingleFile.writeObject(this);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
