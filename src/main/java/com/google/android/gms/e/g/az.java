/*
 * Wraps one e parcelable as field id 1 inside an object header whose size finishObjectHeader fills
 * in afterwards. bc reads it back with e.CREATOR.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.e;

@SafeParcelable.Class(creator = "SignInWithEmailLinkAidlRequestCreator")
public final class az extends AbstractSafeParcelable {
    public static final Parcelable.Creator<az> CREATOR = new bc();
    @SafeParcelable.Field(getter = "getCredential", id = 1)
    public final e a;

    @SafeParcelable.Constructor
    public az(@SafeParcelable.Param(id = 1) e credential) {
        this.a = credential;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false omits the field when a is null, so bc then rebuilds an az that holds null
        // instead of failing.
        SafeParcelWriter.writeParcelable(parcel, 1, this.a, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
