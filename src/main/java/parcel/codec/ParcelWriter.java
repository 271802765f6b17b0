/*
 * Encodes objects in the tagged, length-prefixed layout that ParcelReader decodes. A caller
 * brackets an object with beginObject and finishObject, passing the returned position back.
 * Fixed-size values get a compact header whose size is known up front. Strings, arrays and
 * parcelables get an extended header whose size is back-patched once the payload is written. Every
 * begin must be matched by a finish with its own start position, and nested fields finish before
 * the enclosing one. A null value is either omitted or written as a zero-size field, chosen by
 * writeNull.
 */
package parcel.codec;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {
    public Parcel parcel;

    public ParcelWriter(Parcel out) {
        this.parcel = out;
    }

    // Writes a header with an extended size placeholder and returns the position after it.
    public final int beginField(int fieldId) {
        // ORing -65536 sets the high 16 bits to all ones, the marker for a size in the next int;
        // only the low 16 bits of fieldId survive the reader's mask.
        this.parcel.writeInt(fieldId | -65536);
        this.parcel.writeInt(0);
        return this.parcel.dataPosition();
    }

    public int beginObject() {
        return beginField(65262);
    }

    // Back-patches the size placeholder written by beginField.
    public final void finishField(int payloadStart) {
        int position = this.parcel.dataPosition();
        // The placeholder sits 4 bytes before payloadStart. Example: start 8, current position
        // 20 gives size 12.
        this.parcel.setDataPosition(payloadStart - 4);
        this.parcel.writeInt(position - payloadStart);
        this.parcel.setDataPosition(position);
    }

    public void finishObject(int payloadStart) {
        finishField(payloadStart);
    }

    public void writeBoolean(int fieldId, boolean value) {
        // Booleans take the same 4-byte int slot the reader checks, written as 1 or 0.
        writeHeader(fieldId, 4);
        this.parcel.writeInt(value ? 1 : 0);
    }

    /**
     * When writeNull is true, null is written as a zero-size field, which the reader returns as
     * null; otherwise the field is omitted and the reader uses its default.
     */
    public void writeByteArray(int fieldId, byte[] value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(fieldId, 0);
            }
            return;
        }
        int start = beginField(fieldId);
        this.parcel.writeByteArray(value);
        finishField(start);
    }

    public final void writeHeader(int fieldId, int size) {
        // 0xffff in the high half is reserved as the extended-size marker, so sizes from 65535 up
        // take two ints.
        if (size >= 65535) {
            this.parcel.writeInt(fieldId | -65536);
            this.parcel.writeInt(size);
            return;
        }
        // Example: writeHeader(3, 4) writes 0x00040003, which the reader splits back into id 3 and
        // size 4.
        this.parcel.writeInt(fieldId | size << 16);
    }

    public void writeFloat(int fieldId, float value) {
        writeHeader(fieldId, 4);
        this.parcel.writeFloat(value);
    }

    public void writeFloatObject(int fieldId, Float value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(fieldId, 0);
            }
            return;
        }
        writeHeader(fieldId, 4);
        this.parcel.writeFloat(value.floatValue());
    }

    public void writeInt(int fieldId, int value) {
        writeHeader(fieldId, 4);
        this.parcel.writeInt(value);
    }

    public void writeIntegerObject(int fieldId, Integer value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(fieldId, 0);
            }
            return;
        }
        writeHeader(fieldId, 4);
        this.parcel.writeInt(value.intValue());
    }

    public void writeLong(int fieldId, long value) {
        writeHeader(fieldId, 8);
        this.parcel.writeLong(value);
    }

    public void writeString(int fieldId, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(fieldId, 0);
            }
            return;
        }
        int start = beginField(fieldId);
        this.parcel.writeString(value);
        finishField(start);
    }

    public <T extends Parcelable> void writeParcelableArray(int fieldId, T[] values, int flags, boolean writeNull) {
        if (values == null) {
            if (writeNull) {
                writeHeader(fieldId, 0);
            }
            return;
        }
        int start = beginField(fieldId);
        int length = values.length;
        // The element count precedes the elements, and each null element is a single 0 int.
        this.parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = values[index];
            if (parcelable == null) {
                this.parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcelable, flags);
            }
        }
        finishField(start);
    }

    public final <T extends Parcelable> void writeNestedParcelable(T value, int flags) {
        int sizePosition = this.parcel.dataPosition();
        // Placeholder for the element's byte length, overwritten below once the payload is
        // written.
        this.parcel.writeInt(1);
        int payloadStart = this.parcel.dataPosition();
        value.writeToParcel(this.parcel, flags);
        int payloadEnd = this.parcel.dataPosition();
        this.parcel.setDataPosition(sizePosition);
        // Example: a payload running from 40 to 64 stores 24; an element that writes nothing
        // stores 0, the same marker as a null element.
        this.parcel.writeInt(payloadEnd - payloadStart);
        this.parcel.setDataPosition(payloadEnd);
    }

    public void writeParcelable(int fieldId, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(fieldId, 0);
            }
            return;
        }
        int start = beginField(fieldId);
        // The parcelable's own encoding fills the field, and the field's length is whatever it
        // wrote.
        value.writeToParcel(this.parcel, flags);
        finishField(start);
    }

    public <T extends Parcelable> void writeParcelableList(int fieldId, List<T> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(fieldId, 0);
            }
            return;
        }
        int start = beginField(fieldId);
        int size = list.size();
        this.parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = list.get(index);
            if (parcelable == null) {
                this.parcel.writeInt(0);
            } else {
                // List elements are always written with flags 0, unlike writeParcelableArray,
                // which passes the caller's flags.
                writeNestedParcelable(parcelable, 0);
            }
        }
        finishField(start);
    }
}
