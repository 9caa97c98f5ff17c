/*
 * Reads an aw back from a parcel. It walks the field headers up to the end given by the object
 * header, keeps the bz parcelable under id 1 and skips every other id.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ax implements Parcelable.Creator<aw> {
    @Override // android.os.Parcelable.Creator
    public final aw createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        bz verifyAssertionRequest = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            if ((65535 & readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                verifyAssertionRequest = SafeParcelReader.createParcelable(parcel, readInt, bz.CREATOR);
            }
        }
        // Throws if the last field read ran past end. If id 1 never appeared, the new aw gets
        // null.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new aw(verifyAssertionRequest);
    }

    @Override // android.os.Parcelable.Creator
    public final aw[] newArray(int i) {
        return new aw[i];
    }
}
