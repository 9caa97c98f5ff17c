package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stand-in for firebase-auth's default OAuth credential (the library is not served),
 * held by bf, bg and bl; it carries its provider id as one String, written to a
 * Parcel and read back through CREATOR.
 */
public final class ai extends StringParcelable {
    public static final Parcelable.Creator<ai> CREATOR = new Parcelable.Creator<ai>() {
        @Override // android.os.Parcelable.Creator
        public final ai createFromParcel(Parcel parcel) {
            return new ai(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final ai[] newArray(int i) {
            return new ai[i];
        }
    };

    public ai(String value) {
        super(value);
    }
}
