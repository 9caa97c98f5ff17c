package com.google.android.gms.e.g;

import java.util.Collections;
import java.util.List;

/**
 * A stand-in for firebase-auth's immutable-list helper (the library is not served): a() is the
 * empty list bl keeps when no multi-factor list is given.
 */
public final class w {
    public static <T> List<T> a() {
        return Collections.emptyList();
    }
}
