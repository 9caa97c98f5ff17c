package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.ai;

/**
 * A stand-in for firebase-auth's failed sign-in response (the library is not served): a Status,
 * an ai credential and two Strings as fields 1 to 4. bh reads it back.
 */
public final class bf extends AbstractSafeParcelable {
    public static final Parcelable.Creator<bf> CREATOR = new bh();
    public final Status a;
    public final ai b;
    public final String c;
    public final String d;

    public bf(Status status, ai defaultOAuthCredential, String firstString, String secondString) {
        this.a = status;
        this.b = defaultOAuthCredential;
        this.c = firstString;
        this.d = secondString;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.a, i, false);
        SafeParcelWriter.writeParcelable(parcel, 2, this.b, i, false);
        SafeParcelWriter.writeString(parcel, 3, this.c, false);
        SafeParcelWriter.writeString(parcel, 4, this.d, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
