/*
 * Counts through the packages one main-thread message at a time. The same runnable reposts itself
 * until scanned reaches the list size, then runs finishAction once if it is set. With an empty
 * list, the first message goes straight to finishAction.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Steps through the scanned packages on the main thread, one message each, then runs
 * finishAction.
 */
public final class ScanTask {

    /**
     * Read only when the last message runs, so it may be set after execute; if it is still null
     * then, nothing runs.
     */
    public Action finishAction = null;
    final List<PackageInfo> packages;
    int scanned = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScanTask(List<PackageInfo> packages) {
        this.packages = packages;
    }

    public final void execute() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scanned < packages.size()) {
                    scanned++;
                    handler.post(this);
                } else if (finishAction != null) {
                    finishAction.run();
                }
            }
        });
    }
}
