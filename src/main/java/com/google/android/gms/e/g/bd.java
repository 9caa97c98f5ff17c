/*
 * Reads a bb from a parcel. The object header gives the end, and each field header's id selects
 * the ab parcelable (1) or the string (2), while other ids are skipped by size. A field the writer
 * left out stays null.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.ab;

public final class bd implements Parcelable.Creator<bb> {
    @Override // android.os.Parcelable.Creator
    public final bb createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ab credential = null;
        String tenantId = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    credential = SafeParcelReader.createParcelable(parcel, readInt, ab.CREATOR);
                    break;
                case 2:
                    tenantId = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments go in the constructor's id order, 1 then 2, whatever order the fields
        // arrived in.
        return new bb(credential, tenantId);
    }

    @Override // android.os.Parcelable.Creator
    public final bb[] newArray(int i) {
        return new bb[i];
    }
}
