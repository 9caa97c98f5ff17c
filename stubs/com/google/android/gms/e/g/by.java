package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.StringParcelable;

/**
 * A stand-in for firebase-auth's provider auth info (the library is not served),
 * field 6 of bj; it carries a provider id as one String, written to a Parcel and read back through CREATOR.
 */
public final class by extends StringParcelable {
    public static final Parcelable.Creator<by> CREATOR = new Parcelable.Creator<by>() {
        @Override // android.os.Parcelable.Creator
        public final by createFromParcel(Parcel parcel) {
            return new by(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final by[] newArray(int i) {
            return new by[i];
        }
    };

    public by(String value) {
        super(value);
    }
}
