package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for firebase-auth's provider info list (the library is not served), field 7 of bl;
 * it carries the provider ids as a list of Strings, written to a Parcel and read back through
 * CREATOR.
 */
public final class bv implements Parcelable {
    public static final Parcelable.Creator<bv> CREATOR = new Parcelable.Creator<bv>() {
        @Override // android.os.Parcelable.Creator
        public final bv createFromParcel(Parcel parcel) {
            return new bv(parcel.createStringArrayList());
        }

        @Override // android.os.Parcelable.Creator
        public final bv[] newArray(int i) {
            return new bv[i];
        }
    };
    public final List<String> a;

    public bv() {
        this(new ArrayList<String>());
    }

    public bv(List<String> providerIds) {
        this.a = providerIds;
    }

    // A copy of the given list, so the holder does not share it.
    public static bv a(bv given) {
        return new bv(new ArrayList<>(given.a));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(this.a);
    }
}
