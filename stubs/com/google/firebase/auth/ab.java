package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stand-in for firebase-auth's phone-number credential (the library is not served),
 * signed in with by bb and as; it carries its phone number as one String, written to a
 * Parcel and read back through CREATOR.
 */
public final class ab extends StringParcelable {
    public static final Parcelable.Creator<ab> CREATOR = new Parcelable.Creator<ab>() {
        @Override // android.os.Parcelable.Creator
        public final ab createFromParcel(Parcel parcel) {
            return new ab(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final ab[] newArray(int i) {
            return new ab[i];
        }
    };

    public ab(String value) {
        super(value);
    }
}
