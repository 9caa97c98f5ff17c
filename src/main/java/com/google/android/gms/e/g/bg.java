/*
 * Holds a string (id 1), a list of br (id 2) and an ai parcelable (id 3), and writes them in id
 * order within one object header; bi reads them back. The fields are declared in a different order
 * from their ids, but only the ids fix the parcel layout. a() passes the stored br list to n.a and
 * returns the List<x> it gives back.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.ai;
import com.google.firebase.auth.internal.n;
import com.google.firebase.auth.x;

import java.util.List;

@SafeParcelable.Class(creator = "OnFailedMfaSignInAidlResponseCreator")
public final class bg extends AbstractSafeParcelable {
    public static final Parcelable.Creator<bg> CREATOR = new bi();
    @SafeParcelable.Field(getter = "getDefaultOAuthCredential", id = 3)
    public ai c_3;
    @SafeParcelable.Field(getter = "getMfaInfoList", id = 2)
    public List<br> b;
    @SafeParcelable.Field(getter = "getMfaPendingCredential", id = 1)
    public String a;

    @SafeParcelable.Constructor
    public bg(@SafeParcelable.Param(id = 1) String mfaPendingCredential, @SafeParcelable.Param(id = 2) List<br> mfaInfoList, @Nullable @SafeParcelable.Param(id = 3) ai defaultOAuthCredential) {
        this.a = mfaPendingCredential;
        this.b = mfaInfoList;
        this.c_3 = defaultOAuthCredential;
    }

    public final List<x> a() {
        return n.a(this.b);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.a, false);
        // Writes the br list as a typed list, matching createTypedList with br.CREATOR in bi.
        SafeParcelWriter.writeTypedList(parcel, 2, this.b, false);
        // A null c_3 is omitted from the parcel, and bi then passes null for id 3.
        SafeParcelWriter.writeParcelable(parcel, 3, this.c_3, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
