/*
 * Reads an az from a parcel by walking the field headers to the end given by the object header. It
 * keeps the e parcelable under id 1 and skips all other ids.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.e;

public final class bc implements Parcelable.Creator<az> {
    @Override // android.os.Parcelable.Creator
    public final az createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        e credential = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            if ((65535 & readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                credential = SafeParcelReader.createParcelable(parcel, readInt, e.CREATOR);
            }
        }
        // Throws if the last field overran end. If id 1 was never seen, the az holds null.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new az(credential);
    }

    @Override // android.os.Parcelable.Creator
    public final az[] newArray(int i) {
        return new az[i];
    }
}
