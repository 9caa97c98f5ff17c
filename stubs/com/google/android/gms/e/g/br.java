package com.google.android.gms.e.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.StringParcelable;

/**
 * A stand-in for firebase-auth's multi-factor entry of a response (the library is not served),
 * listed by bg and bl (see n); it carries its enrollment id as one String, written to a Parcel and read back through CREATOR.
 */
public final class br extends StringParcelable {
    public static final Parcelable.Creator<br> CREATOR = new Parcelable.Creator<br>() {
        @Override // android.os.Parcelable.Creator
        public final br createFromParcel(Parcel parcel) {
            return new br(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final br[] newArray(int i) {
            return new br[i];
        }
    };

    public br(String value) {
        super(value);
    }
}
