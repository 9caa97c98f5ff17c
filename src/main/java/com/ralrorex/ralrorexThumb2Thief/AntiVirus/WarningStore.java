/*
 * Loads its file once, in the constructor, and then keeps the set in memory. add and remove change
 * only that memory, so a caller must call save to persist a change, as InfoFragment does after
 * each one.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of warnings kept as JSON in a file of the app's storage.
 */
public class WarningStore {

    final Context context;
    final String fileName;
    public Set<Warning> warnings = new HashSet<>();

    WarningStore(Context context, String fileName) {
        // Keeps the application context rather than the caller's, and uses it for both reading and
        // saving.
        this.context = context.getApplicationContext();
        this.fileName = fileName;
        AppUtils.readWarnings(this.context, fileName, warnings);
    }

    public final void add(Warning warning) {
        warnings.add(warning);
    }

    public final void remove(Warning warning) {
        warnings.remove(warning);
    }

    public final int count() {
        return warnings.size();
    }

    public final void save() {
        AppUtils.writeWarnings(context, fileName, warnings);
    }
}
