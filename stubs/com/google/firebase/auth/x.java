package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stand-in for firebase-auth's multi-factor info (the library is not served),
 * what bg.a() hands out through n; it carries its enrollment id as one String, written to a
 * Parcel and read back through CREATOR.
 */
public final class x extends StringParcelable {
    public static final Parcelable.Creator<x> CREATOR = new Parcelable.Creator<x>() {
        @Override // android.os.Parcelable.Creator
        public final x createFromParcel(Parcel parcel) {
            return new x(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final x[] newArray(int i) {
            return new x[i];
        }
    };

    public x(String value) {
        super(value);
    }
}
