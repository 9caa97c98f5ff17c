package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.StringParcelable;

/**
 * A stand-in for firebase-auth's verify-assertion request (the library is not served),
 * field 1 of aw; it carries its request URI as one String, written to a Parcel and read back through CREATOR.
 */
public final class bz extends StringParcelable {
    public static final Parcelable.Creator<bz> CREATOR = new Parcelable.Creator<bz>() {
        @Override // android.os.Parcelable.Creator
        public final bz createFromParcel(Parcel parcel) {
            return new bz(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final bz[] newArray(int i) {
            return new bz[i];
        }
    };

    public bz(String value) {
        super(value);
    }
}
