package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stand-in for firebase-auth's email-link credential (the library is not served),
 * signed in with by az; it carries its email address as one String, written to a
 * Parcel and read back through CREATOR.
 */
public final class e extends StringParcelable {
    public static final Parcelable.Creator<e> CREATOR = new Parcelable.Creator<e>() {
        @Override // android.os.Parcelable.Creator
        public final e createFromParcel(Parcel parcel) {
            return new e(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final e[] newArray(int i) {
            return new e[i];
        }
    };

    public e(String value) {
        super(value);
    }
}
