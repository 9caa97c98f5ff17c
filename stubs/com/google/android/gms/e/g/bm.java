/*
 * Rebuilds a bl from a SafeParcel. It reads field headers until the end offset given by
 * validateObjectHeader, stores each id from 2 to 14 in its local and skips any other id. It then
 * checks the end and passes the values to bl's constructor. Fields absent from the parcel stay
 * null, false or 0.
 */
package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.ai;

import java.util.ArrayList;

/**
 * A stand-in for firebase-auth's Creator of bl (the library is not served): reads fields 2 to 14
 * by id, skips any other id (1 is reserved), and passes them to bl's constructor in id order.
 */
public final class bm implements Parcelable.Creator<bl> {
    @Override // android.os.Parcelable.Creator
    public final bl createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String localId = null;
        String email = null;
        boolean emailVerified = false;
        String displayName = null;
        String photoUrl = null;
        bv providerInfoList = null;
        String password = null;
        String phoneNumber = null;
        long creationTimestamp = 0;
        long lastSignInTimestamp = 0;
        boolean newUser = false;
        ai defaultOAuthCredential = null;
        ArrayList<br> mfaInfoList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 2:
                    localId = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    email = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    emailVerified = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    photoUrl = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    providerInfoList = SafeParcelReader.createParcelable(parcel, readInt, bv.CREATOR);
                    break;
                case 8:
                    password = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 9:
                    phoneNumber = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 10:
                    creationTimestamp = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 11:
                    lastSignInTimestamp = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 12:
                    newUser = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 13:
                    defaultOAuthCredential = SafeParcelReader.createParcelable(parcel, readInt, ai.CREATOR);
                    break;
                case 14:
                    mfaInfoList = SafeParcelReader.createTypedList(parcel, readInt, br.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new bl(localId, email, emailVerified, displayName, photoUrl, providerInfoList, password, phoneNumber, creationTimestamp, lastSignInTimestamp, newUser, defaultOAuthCredential, mfaInfoList);
    }

    @Override // android.os.Parcelable.Creator
    public final bl[] newArray(int i) {
        return new bl[i];
    }
}
