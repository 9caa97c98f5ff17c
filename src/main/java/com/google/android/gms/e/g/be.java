package com.google.android.gms.e.g;

import com.google.android.gms.common.e;

/**
 * Feature names with versions; c lists all three, including private d.
 */
public final class be {
    private static final e d = new e("firebase_auth", 11L);
    public static final e a = new e("firebase_auth_aidl_migration", 1L);
    public static final e b = new e("firebase_auth_multi_factor_auth", 1L);
    public static final e[] c = {d, a, b};
}
