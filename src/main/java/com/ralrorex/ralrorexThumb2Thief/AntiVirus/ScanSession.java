package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;

/**
 * The warnings found by the last scan, less the ignored ones.
 */
public final class ScanSession extends WarningStore {

    public ScanSession(Context context) {
        super(context, "session.json");
    }
}
