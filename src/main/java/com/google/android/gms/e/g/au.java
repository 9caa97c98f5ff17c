/*
 * Rebuilds an as object from a parcel. The object header gives the end position, and each field
 * header is then read and dispatched on its id: a string for id 1 and an ab parcelable for id 2.
 * This repeats until the end position is reached. Fields may arrive in any order, and any field
 * that is absent stays null.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.ab;

public final class au implements Parcelable.Creator<as> {
    @Override // android.os.Parcelable.Creator
    public final as createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        ab credential = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    credential = SafeParcelReader.createParcelable(parcel, readInt, ab.CREATOR);
                    break;
                default:
                    // Other ids are skipped by their encoded size, so extra fields do not stop
                    // parsing.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new as(str, credential);
    }

    @Override // android.os.Parcelable.Creator
    public final as[] newArray(int i) {
        return new as[i];
    }
}
