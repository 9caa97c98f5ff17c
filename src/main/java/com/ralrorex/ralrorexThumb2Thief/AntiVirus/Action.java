/*
 * A no-argument, no-result operation that callers hand around and invoke through run.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

public interface Action {
    void run();
}
