package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The warnings the user chose to ignore; a scan leaves them out. Kept as JSON in the app's
 * storage.
 */
public final class IgnoredStore {

    final Context context;
    public Set<Warning> warnings = new HashSet<>();

    public IgnoredStore(Context context) {
        this.context = context.getApplicationContext();
        AppUtils.readWarnings(this.context, "ignored.json", warnings);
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
        AppUtils.writeWarnings(context, "ignored.json", warnings);
    }
}
