/*
 * Called with a warning whose state has changed, and returns nothing.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

public interface WarningListener {
    void onWarningChanged(Warning warning);
}
