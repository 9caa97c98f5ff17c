/*
 * Holds an ab parcelable under id 1 and a nullable string under id 2, written in id order inside
 * one object header. bd is the matching creator and reads the same two ids.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.ab;

@SafeParcelable.Class(creator = "SignInWithPhoneNumberAidlRequestCreator")
public final class bb extends AbstractSafeParcelable {
    public static final Parcelable.Creator<bb> CREATOR = new bd();
    @SafeParcelable.Field(getter = "getCredential", id = 1)
    public final ab a;
    /**
     * Only the id-2 string is marked nullable. The id-1 parcelable is written under the same rule
     * that omits a null value.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getTenantId", id = 2)
    private final String b;

    @SafeParcelable.Constructor
    public bb(@SafeParcelable.Param(id = 1) ab credential, @Nullable @SafeParcelable.Param(id = 2) String tenantId) {
        this.a = credential;
        this.b = tenantId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.a, i, false);
        // A null b writes no field, and bd leaves tenantId null when id 2 is absent, so the pair
        // round-trips.
        SafeParcelWriter.writeString(parcel, 2, this.b, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
