/*
 * Holds a user record of thirteen fields with ids 2 to 14 (id 1 is reserved) and writes every one
 * in id order inside one object header; the creator bm reads it back. The annotated constructor
 * replaces null with default objects for the provider info field and the br list field, while the
 * no-argument constructor sets only f. Strings, parcelables and the list are omitted from the
 * parcel when null, but the two booleans and two longs are always written.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.ai;

import java.util.List;

@SafeParcelable.Class(creator = "GetAccountInfoUserCreator")
@SafeParcelable.Reserved({1})
public final class bl extends AbstractSafeParcelable {
    public static final Parcelable.Creator<bl> CREATOR = new bm();
    // Field declaration order does not matter; each field's annotation id fixes where
    // writeToParcel puts it.
    @SafeParcelable.Field(getter = "getCreationTimestamp", id = 10)
    public long h;
    @SafeParcelable.Field(getter = "getDefaultOAuthCredential", id = 13)
    public ai k;
    @SafeParcelable.Field(getter = "getDisplayName", id = 5)
    public String d;
    @SafeParcelable.Field(getter = "getEmail", id = 3)
    public String b;
    @SafeParcelable.Field(getter = "isEmailVerified", id = 4)
    public boolean c_3;
    @SafeParcelable.Field(getter = "getLastSignInTimestamp", id = 11)
    public long i;
    @SafeParcelable.Field(getter = "getLocalId", id = 2)
    public String a;
    @SafeParcelable.Field(getter = "getMfaInfoList", id = 14)
    public List<br> l;
    @SafeParcelable.Field(getter = "isNewUser", id = 12)
    public boolean j;
    @SafeParcelable.Field(getter = "getPassword", id = 8)
    private String m;
    @SafeParcelable.Field(getter = "getPhoneNumber", id = 9)
    public String g;
    @SafeParcelable.Field(getter = "getPhotoUrl", id = 6)
    public String e;
    @SafeParcelable.Field(getter = "getProviderInfoList", id = 7)
    public bv f;

    // Every other field keeps its Java default: null strings, false flags, zero timestamps and a
    // null l, so writeToParcel then omits id 14.
    public bl() {
        this.f = new bv();
    }

    @SafeParcelable.Constructor
    public bl(@SafeParcelable.Param(id = 2) String localId, @SafeParcelable.Param(id = 3) String email, @SafeParcelable.Param(id = 4) boolean emailVerified, @SafeParcelable.Param(id = 5) String displayName, @SafeParcelable.Param(id = 6) String photoUrl, @SafeParcelable.Param(id = 7) bv providerInfoList, @SafeParcelable.Param(id = 8) String password, @SafeParcelable.Param(id = 9) String phoneNumber, @SafeParcelable.Param(id = 10) long creationTimestamp, @SafeParcelable.Param(id = 11) long lastSignInTimestamp, @SafeParcelable.Param(id = 12) boolean newUser, @SafeParcelable.Param(id = 13) ai defaultOAuthCredential, @SafeParcelable.Param(id = 14) List<br> mfaInfoList) {
        this.a = localId;
        this.b = email;
        this.c_3 = emailVerified;
        this.d = displayName;
        this.e = photoUrl;
        // A given bv is passed through bv.a instead of being stored directly, and a null one is
        // replaced by a new bv.
        this.f = providerInfoList == null ? new bv() : bv.a(providerInfoList);
        this.m = password;
        this.g = phoneNumber;
        this.h = creationTimestamp;
        this.i = lastSignInTimestamp;
        this.j = newUser;
        this.k = defaultOAuthCredential;
        // A null list is replaced by w.a(), but a given list is stored as is, without a copy.
        this.l = mfaInfoList == null ? w.a() : mfaInfoList;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 2 comes first because id 1 is reserved and is never written.
        SafeParcelWriter.writeString(parcel, 2, this.a, false);
        SafeParcelWriter.writeString(parcel, 3, this.b, false);
        // Booleans and longs have no null case, so ids 4, 10, 11 and 12 appear in every parcel,
        // even when they hold false or 0.
        SafeParcelWriter.writeBoolean(parcel, 4, this.c_3);
        SafeParcelWriter.writeString(parcel, 5, this.d, false);
        SafeParcelWriter.writeString(parcel, 6, this.e, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.f, i, false);
        SafeParcelWriter.writeString(parcel, 8, this.m, false);
        SafeParcelWriter.writeString(parcel, 9, this.g, false);
        SafeParcelWriter.writeLong(parcel, 10, this.h);
        SafeParcelWriter.writeLong(parcel, 11, this.i);
        SafeParcelWriter.writeBoolean(parcel, 12, this.j);
        SafeParcelWriter.writeParcelable(parcel, 13, this.k, i, false);
        SafeParcelWriter.writeTypedList(parcel, 14, this.l, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
