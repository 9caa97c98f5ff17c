/*
 * Reads a bg from a parcel. Each field header up to the object's end is dispatched on its id: a
 * string for 1, a br list for 2 and an ai parcelable for 3, and anything else is skipped. The
 * values go straight to bg's constructor in id order.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.ai;

import java.util.ArrayList;

public final class bi implements Parcelable.Creator<bg> {
    @Override // android.os.Parcelable.Creator
    public final bg createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String mfaPendingCredential = null;
        // Stays null when id 2 is absent, which is what bg writes for a null list, so the bg built
        // here can hold a null list.
        ArrayList arrayList = null;
        ai defaultOAuthCredential = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & readInt) {
                case 1:
                    mfaPendingCredential = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, br.CREATOR);
                    break;
                case 3:
                    defaultOAuthCredential = SafeParcelReader.createParcelable(parcel, readInt, ai.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new bg(mfaPendingCredential, arrayList, defaultOAuthCredential);
    }

    @Override // android.os.Parcelable.Creator
    public final bg[] newArray(int i) {
        return new bg[i];
    }
}
