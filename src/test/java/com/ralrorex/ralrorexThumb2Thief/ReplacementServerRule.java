package com.ralrorex.ralrorexThumb2Thief;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralrorex.ralrorexThumb2Thief.constants.AppConstants;
import com.ralrorex.replacement.ReplacementServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/**
 * Starts the replacement server (stubs/) on a free port with nothing stored, points
 * AppConstants.BASE_URL at it for the test, and stops it afterwards.
 */
public class ReplacementServerRule extends ExternalResource {

    public String baseUrl;

    @Override
    protected void before() throws Throwable {
        baseUrl = "http://127.0.0.1:" + ReplacementServer.start(0) + "/";
        AppConstants.BASE_URL = baseUrl;
    }

    @Override
    protected void after() {
        ReplacementServer.stop();
    }

    /** Runs the main looper until the condition holds (server answers arrive from other threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }
}
