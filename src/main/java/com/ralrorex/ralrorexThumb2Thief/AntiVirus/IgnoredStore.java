package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;

/**
 * The warnings the user chose to ignore; a scan leaves them out.
 */
public final class IgnoredStore extends WarningStore {

    public IgnoredStore(Context context) {
        super(context, "ignored.json");
    }
}
