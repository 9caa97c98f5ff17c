/*
 * Holds one bz parcelable as field id 1 and writes it inside an object header whose total size is
 * filled in by the finish call. ax reads it back.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "SignInWithCredentialAidlRequestCreator")
public final class aw extends AbstractSafeParcelable {
    public static final Parcelable.Creator<aw> CREATOR = new ax();
    @SafeParcelable.Field(getter = "getVerifyAssertionRequest", id = 1)
    public final bz a;

    @SafeParcelable.Constructor
    public aw(@SafeParcelable.Param(id = 1) bz verifyAssertionRequest) {
        this.a = verifyAssertionRequest;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Because the last argument is false, a null a is left out of the parcel entirely, and ax
        // then builds an aw whose field is null.
        SafeParcelWriter.writeParcelable(parcel, 1, this.a, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
