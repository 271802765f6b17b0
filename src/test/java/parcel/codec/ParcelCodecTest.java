/*
 * Robolectric tests for ParcelWriter and ParcelReader, which store numbered fields inside an
 * object written between beginObject and finishObject. The reader indexes the fields when it is
 * built, so they can be read in any order. A field written as null with the keep flag set reads
 * back as null, while one written without the flag, or never written, gives the caller's default.
 * Header and size errors surface from the ParcelReader constructor as ParcelReadException, and a
 * fixed-width read of a field with a different size raises the same exception.
 */
package parcel.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCodecTest {

    @Test
    public void fieldsReadBackInAnyOrderWithKeptNullsAndDefaults() {
        Parcel p = Parcel.obtain();
        ParcelWriter w = new ParcelWriter(p);
        int start = w.beginObject();
        w.writeInt(1, 42);
        w.writeLong(2, 1L << 40);
        w.writeString(3, "hi", false);
        w.writeBoolean(4, true);
        w.writeFloat(5, 1.5f);
        w.writeByteArray(6, new byte[]{1, 2}, false);
        w.writeParcelable(7, new Rect(1, 2, 3, 4), 0, false);
        w.writeParcelableList(8, Arrays.asList(new Rect(5, 6, 7, 8), null), false);
        w.writeString(10, null, true);
        w.writeIntegerObject(11, null, true);
        w.writeString(12, null, false);
        w.finishObject(start);
        // A value after the object shows where the object ends; skipToEnd must leave the parcel
        // positioned just before it.
        p.writeInt(99);
        p.setDataPosition(0);

        ParcelReader r = new ParcelReader(p);
        // Fields are read in reverse order of writing, which only works because the reader indexed
        // them up front.
        ArrayList<Rect> list = r.readTypedArrayList(8, Rect.CREATOR, null);
        assertEquals(Arrays.asList(new Rect(5, 6, 7, 8), null), list);
        assertEquals(new Rect(1, 2, 3, 4), r.readParcelable(7, Rect.CREATOR, null));
        assertArrayEquals(new byte[]{1, 2}, r.readByteArray(6, null));
        assertEquals(1.5f, r.readFloat(5, 0f), 0f);
        assertTrue(r.readBoolean(4, false));
        assertEquals("hi", r.readString(3, null));
        assertEquals(1L << 40, r.readLong(2, 0L));
        assertEquals(42, r.readInt(1, 0));
        // kept nulls read as null, absent fields give the caller's default
        assertNull(r.readString(10, "default"));
        assertNull(r.readIntegerObject(11, 5));
        assertEquals("default", r.readString(12, "default"));
        // Field 9 was never written, so the default comes back.
        assertEquals(-1, r.readInt(9, -1));
        // the enclosing parcel continues right after the object
        r.skipToEnd();
        assertEquals(99, p.readInt());
        p.recycle();
    }

    @Test
    public void badHeaderOrWrongSizeThrows() {
        // not an object header
        Parcel p = Parcel.obtain();
        p.writeInt(0x00040001);
        p.writeInt(0);
        // Each case rewrites the same parcel from position 0, so every reader sees only the ints
        // written for that case.
        p.setDataPosition(0);
        assertThrows(ParcelReader.ParcelReadException.class, () -> new ParcelReader(p));

        // object size past the end of the parcel
        p.setDataPosition(0);
        p.writeInt(0xFFFF0000 | 65262);
        p.writeInt(100);
        p.setDataPosition(0);
        assertThrows(ParcelReader.ParcelReadException.class, () -> new ParcelReader(p));

        // a field whose size runs past the object's end
        p.setDataPosition(0);
        p.writeInt(0xFFFF0000 | 65262);
        p.writeInt(8);
        p.writeInt(0x00080001);
        p.writeInt(0);
        p.writeInt(0);
        p.writeInt(0);
        p.setDataPosition(0);
        // The object header itself is valid here; the exception comes from checking the field
        // inside it against the object's end.
        assertThrows(ParcelReader.ParcelReadException.class, () -> new ParcelReader(p));
        p.recycle();

        // a fixed-width read of a field of another size
        Parcel q = Parcel.obtain();
        ParcelWriter w = new ParcelWriter(q);
        int start = w.beginObject();
        w.writeInt(1, 7);
        w.finishObject(start);
        q.setDataPosition(0);
        ParcelReader r = new ParcelReader(q);
        // Field 1 holds an int, so reading it as a long fails on the size check and does not
        // return a wrong value.
        assertThrows(ParcelReader.ParcelReadException.class, () -> r.readLong(1, 0L));
        q.recycle();
    }
}
