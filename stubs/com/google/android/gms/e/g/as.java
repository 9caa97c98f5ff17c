package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.ab;

/**
 * A stand-in for firebase-auth's request holding a String (field 1) and a phone credential
 * (field 2); the library is not served. au reads it back.
 */
public final class as extends AbstractSafeParcelable {
    public static final Parcelable.Creator<as> CREATOR = new au();
    public final String a;
    public final ab b;

    public as(String str, ab credential) {
        this.a = str;
        this.b = credential;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.a, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.b, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
