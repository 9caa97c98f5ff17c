package com.google.firebase.auth.internal;

import com.google.android.gms.e.g.br;
import com.google.firebase.auth.x;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for firebase-auth's internal converter from the multi-factor entries of a response
 * (br) to the multi-factor info it hands out (x); the library is not served.
 */
public final class n {
    // Maps each br to an x with the same enrollment id; a null list gives an empty one.
    public static List<x> a(List<br> list) {
        List<x> result = new ArrayList<>();
        if (list != null) {
            for (br entry : list) {
                result.add(new x(entry.a));
            }
        }
        return result;
    }
}
