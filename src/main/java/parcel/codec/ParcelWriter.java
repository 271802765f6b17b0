package parcel.codec;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes the layout ParcelReader parses: each field is a header with the id in the low 16 bits and
 * the size in the high 16 bits, followed by its payload.
 */
public class ParcelWriter {
    public Parcel parcel;

    public ParcelWriter(Parcel out) {
        this.parcel = out;
    }

    // Writes a header with an extended size placeholder and returns the position after it.
    public final int beginField(int i) {
        // Always uses the extended form, so the size can be patched in after a payload of any
        // length is written.
        this.parcel.writeInt(i | -65536);
        this.parcel.writeInt(0);
        return this.parcel.dataPosition();
    }

    public int beginObject() {
        return beginField(65262);
    }

    // Back-patches the size placeholder written by beginField.
    public final void finishField(int i) {
        int position = this.parcel.dataPosition();
        // The placeholder sits 4 bytes before payload start i. Example: start 8, current position
        // 20 gives size 12.
        this.parcel.setDataPosition(i - 4);
        this.parcel.writeInt(position - i);
        this.parcel.setDataPosition(position);
    }

    public void finishObject(int i) {
        finishField(i);
    }

    public void writeBoolean(int i, boolean z) {
        writeHeader(i, 4);
        this.parcel.writeInt(z ? 1 : 0);
    }

    /**
     * When z is true, null is written as a zero-size field, which the reader returns as null;
     * otherwise the field is omitted and the reader uses its default.
     */
    public void writeByteArray(int i, byte[] obj, boolean z) {
        if (obj == null) {
            if (z) {
                writeHeader(i, 0);
            }
            return;
        }
        int beginField = beginField(i);
        this.parcel.writeByteArray(obj);
        finishField(beginField);
    }

    public final void writeHeader(int i, int i2) {
        // Sizes of 65535 and up need the extended form, because 0xffff in the high half marks that
        // the size follows.
        if (i2 >= 65535) {
            this.parcel.writeInt(i | -65536);
            this.parcel.writeInt(i2);
            return;
        }
        // Example: id 3 with size 4 becomes 0x00040003.
        this.parcel.writeInt(i | i2 << 16);
    }

    public void writeFloat(int i, float f) {
        writeHeader(i, 4);
        this.parcel.writeFloat(f);
    }

    public void writeFloatObject(int i, Float f, boolean z) {
        if (f == null) {
            if (z) {
                writeHeader(i, 0);
            }
            return;
        }
        writeHeader(i, 4);
        this.parcel.writeFloat(f.floatValue());
    }

    public void writeInt(int i, int i2) {
        writeHeader(i, 4);
        this.parcel.writeInt(i2);
    }

    public void writeIntegerObject(int i, Integer num, boolean z) {
        if (num == null) {
            if (z) {
                writeHeader(i, 0);
            }
            return;
        }
        writeHeader(i, 4);
        this.parcel.writeInt(num.intValue());
    }

    public void writeLong(int i, long j) {
        writeHeader(i, 8);
        this.parcel.writeLong(j);
    }

    public void writeString(int i, String obj, boolean z) {
        if (obj == null) {
            if (z) {
                writeHeader(i, 0);
            }
            return;
        }
        int beginField = beginField(i);
        this.parcel.writeString(obj);
        finishField(beginField);
    }

    public <T extends Parcelable> void writeParcelableArray(int i, T[] tArr, int i2, boolean z) {
        if (tArr == null) {
            if (z) {
                writeHeader(i, 0);
            }
            return;
        }
        int beginField = beginField(i);
        int length = tArr.length;
        this.parcel.writeInt(length);
        for (int i3 = 0; i3 < length; i3++) {
            Parcelable parcelable = tArr[i3];
            if (parcelable == null) {
                // A null element is a single 0 int with no payload after it.
                this.parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcelable, i2);
            }
        }
        finishField(beginField);
    }

    public final <T extends Parcelable> void writeNestedParcelable(T t, int i) {
        int dataPosition = this.parcel.dataPosition();
        this.parcel.writeInt(1);
        int dataPosition2 = this.parcel.dataPosition();
        t.writeToParcel(this.parcel, i);
        int dataPosition3 = this.parcel.dataPosition();
        // The int written first is overwritten with the payload's byte length once it is known; a
        // 12-byte element leaves 12 in that slot.
        this.parcel.setDataPosition(dataPosition);
        this.parcel.writeInt(dataPosition3 - dataPosition2);
        this.parcel.setDataPosition(dataPosition3);
    }

    public void writeParcelable(int i, Parcelable t, int i2, boolean z) {
        if (t == null) {
            if (z) {
                writeHeader(i, 0);
            }
            return;
        }
        int beginField = beginField(i);
        t.writeToParcel(this.parcel, i2);
        finishField(beginField);
    }

    public <T extends Parcelable> void writeParcelableList(int i, List<T> list, boolean z) {
        if (list == null) {
            if (z) {
                writeHeader(i, 0);
            }
            return;
        }
        int beginField = beginField(i);
        int size = list.size();
        this.parcel.writeInt(size);
        for (int i2 = 0; i2 < size; i2++) {
            Parcelable parcelable = list.get(i2);
            if (parcelable == null) {
                this.parcel.writeInt(0);
            } else {
                writeNestedParcelable(parcelable, 0);
            }
        }
        finishField(beginField);
    }
}
