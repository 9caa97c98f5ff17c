/*
 * Reads a bj from a parcel. It walks the field headers up to the end given by the object header
 * and dispatches on ids 2 to 7: two strings, two booleans, a by parcelable and a string list. Any
 * other id, including 1, is skipped. The constructor takes the values in id order from 2 to 7, so
 * strings and flags alternate in its argument list.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class bk implements Parcelable.Creator<bj> {
    @Override // android.os.Parcelable.Creator
    public final bj createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstString = null;
        String secondString = null;
        by providerAuthInfo = null;
        ArrayList<String> arrayList = null;
        // Both booleans default to false, so a parcel without id 3 or id 5 yields false flags
        // instead of an error.
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 2:
                    firstString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    firstFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    secondString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    providerAuthInfo = SafeParcelReader.createParcelable(parcel, readInt, by.CREATOR);
                    break;
                case 7:
                    // Id 7 is read as a list of strings. If it is absent, null goes to the
                    // constructor.
                    arrayList = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new bj(firstString, firstFlag, secondString, secondFlag, providerAuthInfo, arrayList);
    }

    @Override // android.os.Parcelable.Creator
    public final bj[] newArray(int i) {
        return new bj[i];
    }
}
