/*
 * Carries three strings under ids 1 to 3, whose getters are named email, password and tenant id,
 * and writes them in id order inside one object header. ba is the matching creator.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "SignInWithEmailAndPasswordAidlRequestCreator")
public final class ay extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ay> CREATOR = new ba();
    @SafeParcelable.Field(getter = "getEmail", id = 1)
    public final String a;
    @SafeParcelable.Field(getter = "getPassword", id = 2)
    public final String b;
    /**
     * Only this field is marked nullable.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getTenantId", id = 3)
    private final String c_3;

    /**
     * Parameter ids line up with the field ids ba reads, and ba passes its values in this same
     * order.
     */
    @SafeParcelable.Constructor
    public ay(@SafeParcelable.Param(id = 1) String email, @SafeParcelable.Param(id = 2) String password, @Nullable @SafeParcelable.Param(id = 3) String tenantId) {
        this.a = email;
        this.b = password;
        this.c_3 = tenantId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.a, false);
        SafeParcelWriter.writeString(parcel, 2, this.b, false);
        // A null tenant id is written as no field at all, and ba then leaves it null, so null
        // survives the round trip.
        SafeParcelWriter.writeString(parcel, 3, this.c_3, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
