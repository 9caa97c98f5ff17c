/*
 * Declares three versioned Feature constants and the array c that lists them. d is private, so
 * only c exposes it.
 */
package com.google.android.gms.e.g;

import com.google.android.gms.common.Feature;

public final class be {
    private static final Feature d = new Feature("firebase_auth", 11L);
    public static final Feature a = new Feature("firebase_auth_aidl_migration", 1L);
    public static final Feature b = new Feature("firebase_auth_multi_factor_auth", 1L);
    public static final Feature[] c = {d, a, b};
}
