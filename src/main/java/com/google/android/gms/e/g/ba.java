/*
 * Reads an ay from a parcel. After the object header fixes the end position, each field header's
 * id picks email (1), password (2) or tenant id (3), and unknown ids are skipped. The writer
 * leaves null strings out, so any field that is not found stays null.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ba implements Parcelable.Creator<ay> {
    @Override // android.os.Parcelable.Creator
    public final ay createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String email = null;
        String password = null;
        String tenantId = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    email = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    password = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    tenantId = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws unless the read position lands exactly on end, which catches a field size that
        // overran the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ay(email, password, tenantId);
    }

    @Override // android.os.Parcelable.Creator
    public final ay[] newArray(int i) {
        return new ay[i];
    }
}
