/*
 * Reads a bf from a parcel. After the object header sets the end position, each field header's id
 * selects a Status (1), an ai parcelable (2) or one of two strings (3 and 4), and other ids are
 * skipped. Values are held in locals and passed to the bf constructor only once the loop ends, so
 * the order of fields in the parcel does not matter.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.ai;

public final class bh implements Parcelable.Creator<bf> {
    @Override // android.os.Parcelable.Creator
    public final bf createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        ai defaultOAuthCredential = null;
        // The two strings are told apart by id alone. They reach the constructor as its third and
        // fourth arguments, id 3 before id 4.
        String firstString = null;
        String secondString = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, readInt, Status.CREATOR);
                    break;
                case 2:
                    defaultOAuthCredential = SafeParcelReader.createParcelable(parcel, readInt, ai.CREATOR);
                    break;
                case 3:
                    firstString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    secondString = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new bf(status, defaultOAuthCredential, firstString, secondString);
    }

    @Override // android.os.Parcelable.Creator
    public final bf[] newArray(int i) {
        return new bf[i];
    }
}
