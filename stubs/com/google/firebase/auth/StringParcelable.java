package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Part of the firebase-auth stand-ins (the library is not served): the Parcelable behind each
 * stand-in that carries one String, `a`, written to a Parcel and read back through its CREATOR.
 */
public abstract class StringParcelable implements Parcelable {
    public final String a;

    protected StringParcelable(String value) {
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
