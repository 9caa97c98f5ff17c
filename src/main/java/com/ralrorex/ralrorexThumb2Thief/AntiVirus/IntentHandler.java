/*
 * Handles one incoming Android Intent and returns nothing to the caller.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Intent;

public interface IntentHandler {
    public void handle(Intent intent);
}
