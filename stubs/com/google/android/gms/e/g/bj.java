package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * A stand-in for firebase-auth's response of two Strings, two flags, a by and a String list as
 * fields 2 to 7 (id 1 is never written); the library is not served. bk reads it back.
 */
public final class bj extends AbstractSafeParcelable {
    public static final Parcelable.Creator<bj> CREATOR = new bk();
    public final String a;
    public final boolean b;
    public final String c;
    public final boolean d;
    public final by e;
    public final List<String> f;

    public bj(String firstString, boolean firstFlag, String secondString, boolean secondFlag, by providerAuthInfo, List<String> list) {
        this.a = firstString;
        this.b = firstFlag;
        this.c = secondString;
        this.d = secondFlag;
        this.e = providerAuthInfo;
        this.f = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.a, false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.b);
        SafeParcelWriter.writeString(parcel, 4, this.c, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.d);
        SafeParcelWriter.writeParcelable(parcel, 6, this.e, i, false);
        SafeParcelWriter.writeStringList(parcel, 7, this.f, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
