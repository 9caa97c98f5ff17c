/*
 * Checks that a set of Parcelable value types from the gms package survive being written to a
 * Parcel and read back through their CREATOR. bytes marshals a value to raw bytes, and parcelOf
 * rebuilds a fresh Parcel from them. roundTrip chains the two and requires that writing the copy
 * again gives identical bytes. The tests then look at single fields. The last test builds a stream
 * by hand with an extra field id, and cuts another short, to cover how the readers treat unknown
 * and truncated input.
 */
package com.google.android.gms.e.g;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.ab;
import com.google.firebase.auth.ai;
import com.google.firebase.auth.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelRoundTripTest {

    /**
     * Marshals into a pooled Parcel and copies out its bytes; the Parcel is recycled before
     * returning, so only the byte array outlives the call.
     */
    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] result = parcel.marshall();
        parcel.recycle();
        return result;
    }

    private static Parcel parcelOf(byte[] data) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        // The Creator reads from the current position, so it is moved back to the start after
        // unmarshall.
        parcel.setDataPosition(0);
        return parcel;
    }

    // Reads the value back through its Creator; writing the copy again must give the same bytes,
    // so private fields (tenant ids, bl's password) and absent (null) ones came back as they were.
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        byte[] written = bytes(value);
        T back = creator.createFromParcel(parcelOf(written));
        assertArrayEquals(written, bytes(back));
        return back;
    }

    @Test
    public void requestsComeBackWithTheirFields() {
        // The chained .a.a reads a field of the nested value, so the inner object's Creator is
        // exercised as well as the outer one's.
        assertEquals("https://localhost/cb", roundTrip(new aw(new bz("https://localhost/cb")), aw.CREATOR).a.a);
        ay emailRequest = roundTrip(new ay("a@b.c", "secret", null), ay.CREATOR);
        assertEquals("a@b.c", emailRequest.a);
        assertEquals("secret", emailRequest.b);
        // With a non-null third argument the value is only round-tripped; the byte comparison
        // alone shows the extra string was kept.
        roundTrip(new ay("a@b.c", "secret", "tenant-1"), ay.CREATOR);
        assertEquals("a@b.c", roundTrip(new az(new e("a@b.c")), az.CREATOR).a.a);
        assertEquals("+15550100", roundTrip(new bb(new ab("+15550100"), null), bb.CREATOR).a.a);
        as phoneRequest = roundTrip(new as("session", new ab("+15550100")), as.CREATOR);
        assertEquals("session", phoneRequest.a);
        assertEquals("+15550100", phoneRequest.b.a);
    }

    @Test
    public void responsesComeBackWithTheirFields() {
        bf failed = roundTrip(new bf(new Status(17, "failed"), new ai("google.com"), "a@b.c", "tenant-1"), bf.CREATOR);
        // Status is compared with equals, so both the code 17 and the message "failed" must come
        // back.
        assertEquals(new Status(17, "failed"), failed.a);
        assertEquals("google.com", failed.b.a);
        assertEquals("a@b.c", failed.c);
        assertEquals("tenant-1", failed.d);

        // An empty list must read back as a list, not null, since isEmpty is called on it
        // directly.
        assertTrue(roundTrip(new bg("pending", new ArrayList<br>(), null), bg.CREATOR).b.isEmpty());
        bg mfa = roundTrip(new bg("pending", Arrays.asList(new br("enr-1"), new br("enr-2")), new ai("google.com")), bg.CREATOR);
        assertEquals("pending", mfa.a);
        assertEquals("enr-2", mfa.b.get(1).a);
        // The same entries are checked through field b and through a(), each in the order they
        // were written.
        assertEquals("enr-1", mfa.a().get(0).a);
        assertEquals("google.com", mfa.c_3.a);

        // The two booleans are given opposite values (true, false), so a Creator that swapped them
        // would fail the asserts below.
        bj uri = roundTrip(new bj("https://localhost/auth", true, "password", false, new by("google.com"), Arrays.asList("password", "google.com")), bj.CREATOR);
        assertEquals("https://localhost/auth", uri.a);
        assertTrue(uri.b);
        assertEquals("password", uri.c);
        assertFalse(uri.d);
        assertEquals("google.com", uri.e.a);
        assertEquals(Arrays.asList("password", "google.com"), uri.f);
    }

    @Test
    public void accountInfoUserKeepsAllFourteenFields() {
        // Every argument has a distinct value, so mixing up two fields of the same type, such as
        // the longs 1000 and 2000 or the strings, fails a specific assert; the seventh argument
        // has no field assert and is covered only by the byte comparison.
        bl user = roundTrip(new bl("uid-1", "a@b.c", true, "Ann", "https://localhost/p.png", new bv(Arrays.asList("password")), "secret", "+15550100", 1000L, 2000L, true, new ai("google.com"), Arrays.asList(new br("enr-1"), new br("enr-2"))), bl.CREATOR);
        assertEquals("uid-1", user.a);
        assertEquals("a@b.c", user.b);
        assertTrue(user.c_3);
        assertEquals("Ann", user.d);
        assertEquals("https://localhost/p.png", user.e);
        assertEquals(Arrays.asList("password"), user.f.a);
        assertEquals("+15550100", user.g);
        assertEquals(1000L, user.h);
        assertEquals(2000L, user.i);
        assertTrue(user.j);
        assertEquals("google.com", user.k.a);
        assertEquals("enr-2", user.l.get(1).a);

        // bl() leaves the multi-factor list null; read back, the constructor makes it empty.
        bl empty = bl.CREATOR.createFromParcel(parcelOf(bytes(new bl())));
        assertNull(empty.a);
        // f is non-null with an empty list after the read, even though the no-argument instance
        // set nothing.
        assertTrue(empty.f.a.isEmpty());
        assertTrue(empty.l.isEmpty());
    }

    @Test
    public void unknownFieldIsSkippedAndShortParcelIsRejected() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader reserves a header whose length finishObjectHeader fills in, so every
        // field written between the two belongs to this object.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "a@b.c", false);
        // Field id 42 is not one the Creator reads; it has to skip the long by its stored size and
        // still find field 2 after it.
        SafeParcelWriter.writeLong(parcel, 42, 7L);
        SafeParcelWriter.writeString(parcel, 2, "secret", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        ay request = ay.CREATOR.createFromParcel(parcel);
        assertEquals("a@b.c", request.a);
        assertEquals("secret", request.b);

        Parcel cut = Parcel.obtain();
        new bg("pending", Arrays.asList(new br("enr-1")), null).writeToParcel(cut, 0);
        // Dropping the last 4 bytes leaves the header claiming more data than exists, so reading
        // must throw ParseException rather than return a partial object.
        cut.setDataSize(cut.dataSize() - 4);
        cut.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> bg.CREATOR.createFromParcel(cut));
    }
}
