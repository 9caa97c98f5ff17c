package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The warnings found by the last scan, less the ignored ones. Kept as JSON in the app's
 * storage.
 */
public final class ScanSession {

    private final Context context;
    public Set<Warning> warnings = new HashSet<>();

    public ScanSession(Context context) {
        this.context = context.getApplicationContext();
        AppUtils.readWarnings(this.context, "session.json", warnings);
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
        AppUtils.writeWarnings(context, "session.json", warnings);
    }
}
