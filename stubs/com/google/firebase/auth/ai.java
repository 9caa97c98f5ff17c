package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stand-in for firebase-auth's default OAuth credential (the library is not served),
 * held by bf, bg and bl; it carries its provider id as one String, written to a
 * Parcel and read back through CREATOR.
 */
public final class ai implements Parcelable {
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
    public final String a;

    public ai(String value) {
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
