package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stand-in for firebase-auth's provider auth info (the library is not served),
 * field 6 of bj; it carries a provider id as one String, written to a Parcel and read back through CREATOR.
 */
public final class by implements Parcelable {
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
    public final String a;

    public by(String value) {
        this.a = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.a);
    }
}
