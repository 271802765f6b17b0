/*
 * Decodes a tagged, length-prefixed object from a Parcel. The constructor reads the object header
 * and walks every field header once, recording each field's payload position and size by id
 * without reading payloads. Typed read methods look a field up, seek back to its payload and read
 * it, so fields can be read in any order. A field id absent from the map yields the caller's
 * default, and for object-valued reads a zero-size field yields null. After reading, skipToEnd
 * moves the parcel past the whole object.
 */
package parcel.codec;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class ParcelReader {
    public int endPosition;
    /**
     * Maps field id to {payload position, payload size}; a repeated id keeps only its last
     * occurrence.
     */
    public HashMap<Integer, Integer[]> fieldPositions = new HashMap<>();
    public Parcel parcel;

    public ParcelReader(Parcel in) {
        this.parcel = in;
        parseFields();
    }

    public class ParcelReadException extends RuntimeException {
        public ParcelReadException(String msg, Parcel p) {
            super(msg);
        }
    }

    // Each header int holds the id in its low 16 bits and the size in its high 16 bits;
    // a high half of 0xffff means the size follows in the next int.
    public final void parseFields() {
        int header = this.parcel.readInt();
        int objectId = header & 65535;
        int size = (header & -65536) != -65536 ? (header >> 16) & 65535 : this.parcel.readInt();
        // Only 65262 is accepted as the object id, the value ParcelWriter.beginObject writes; any
        // other id means the parcel is not positioned at such an object.
        if (objectId != 65262) {
            throw new ParcelReadException("Expected object header. Got 0x" + Integer.toHexString(objectId), this.parcel);
        }
        int start = this.parcel.dataPosition();
        int end = start + size;
        // end < start catches a negative size or an addition that overflowed, and end past
        // dataSize catches a size longer than the parcel.
        if (end < start || end > this.parcel.dataSize()) {
            throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, this.parcel);
        }
        while (this.parcel.dataPosition() < end) {
            int fieldHeader = this.parcel.readInt();
            int fieldId = fieldHeader & 65535;
            int fieldSize = (fieldHeader & -65536) != -65536 ? (fieldHeader >> 16) & 65535 : this.parcel.readInt();
            int currentPos = this.parcel.dataPosition();
            this.fieldPositions.put(fieldId, new Integer[]{Integer.valueOf(currentPos), Integer.valueOf(fieldSize)});
            // Jumps over the payload without decoding it, so an unknown field id is skipped rather
            // than rejected.
            this.parcel.setDataPosition(currentPos + fieldSize);
        }
        // A last field whose size reaches past end leaves the position beyond end and is rejected
        // here.
        if (this.parcel.dataPosition() != end) {
            throw new ParcelReadException("Overread allowed size end=" + end, this.parcel);
        }
        // Saved for skipToEnd, since later seeks move the parcel back into the object.
        this.endPosition = end;
    }

    public final void checkSize(int fieldId, int size) {
        Integer[] fieldData = this.fieldPositions.get(fieldId);
        if (fieldData == null) {
            throw new ParcelReadException("Field not exist:" + fieldData, this.parcel);
        } else if (fieldData[1] != size) {
            throw new ParcelReadException("Expected size " + size + " got " + fieldData[1] + " (0x" + Integer.toHexString(fieldData[1]) + ")", this.parcel);
        }
    }

    public final int seekToField(int fieldId) {
        Integer[] fieldData = this.fieldPositions.get(fieldId);
        if (fieldData == null) {
            throw new ParcelReadException("Field not exist:" + fieldData, this.parcel);
        }
        this.parcel.setDataPosition(fieldData[0]);
        // Leaves the parcel at the payload start and returns the recorded size, which callers use
        // to bound variable-length reads.
        return fieldData[1];
    }

    /**
     * Seeks before checking, so on a size mismatch the parcel has already moved; returns the
     * expected size, which equals the recorded one whenever no exception is thrown.
     */
    public final int seekToFieldWithSize(int fieldId, int size) {
        seekToField(fieldId);
        checkSize(fieldId, size);
        return size;
    }

    public void skipToEnd() {
        this.parcel.setDataPosition(this.endPosition);
    }

    public boolean readBoolean(int fieldId, boolean defaultValue) {
        if (!this.fieldPositions.containsKey(fieldId)) {
            return defaultValue;
        }
        // Booleans are stored as a 4-byte int, and any nonzero value reads as true.
        seekToFieldWithSize(fieldId, 4);
        return this.parcel.readInt() != 0;
    }

    public byte[] readByteArray(int fieldId, byte[] defaultValue) {
        if (!this.fieldPositions.containsKey(fieldId)) {
            return defaultValue;
        }
        int size = seekToField(fieldId);
        // A zero-size field is how the writer marks an explicit null, so null is returned instead
        // of defaultValue.
        if (size == 0) {
            return null;
        }
        int dataPosition = this.parcel.dataPosition();
        byte[] value = this.parcel.createByteArray();
        // Repositions by the recorded size rather than where createByteArray stopped, keeping the
        // parcel aligned with the field boundary.
        this.parcel.setDataPosition(dataPosition + size);
        return value;
    }

    public float readFloat(int fieldId, float defaultValue) {
        if (!this.fieldPositions.containsKey(fieldId)) {
            return defaultValue;
        }
        seekToFieldWithSize(fieldId, 4);
        return this.parcel.readFloat();
    }

    public Float readFloatObject(int fieldId, Float defaultValue) {
        if (!this.fieldPositions.containsKey(fieldId)) {
            return defaultValue;
        }
        if (seekToField(fieldId) == 0) {
            return null;
        }
        // A nonzero size other than 4 throws instead of reading a partial float.
        checkSize(fieldId, 4);
        return this.parcel.readFloat();
    }

    public int readInt(int fieldId, int defaultValue) {
        if (!this.fieldPositions.containsKey(fieldId)) {
            return defaultValue;
        }
        seekToFieldWithSize(fieldId, 4);
        return this.parcel.readInt();
    }

    public Integer readIntegerObject(int fieldId, Integer defaultValue) {
        if (!this.fieldPositions.containsKey(fieldId)) {
            return defaultValue;
        }
        int size = seekToField(fieldId);
        if (size == 0) {
            return null;
        }
        checkSize(fieldId, 4);
        return this.parcel.readInt();
    }

    public long readLong(int fieldId, long defaultValue) {
        if (!this.fieldPositions.containsKey(fieldId)) {
            return defaultValue;
        }
        // Longs require a field of exactly 8 bytes.
        seekToFieldWithSize(fieldId, 8);
        return this.parcel.readLong();
    }

    public String readString(int fieldId, String defaultValue) {
        if (!this.fieldPositions.containsKey(fieldId)) {
            return defaultValue;
        }
        int size = seekToField(fieldId);
        if (size == 0) {
            return null;
        }
        int dataPosition = this.parcel.dataPosition();
        String value = this.parcel.readString();
        this.parcel.setDataPosition(dataPosition + size);
        return value;
    }

    /**
     * Follows the same null and repositioning rules as readByteArray; the bytes inside are decoded
     * by createTypedArray with the given creator.
     */
    public <T> T[] readTypedArray(int fieldId, Parcelable.Creator<T> creator, T[] defaultValue) {
        if (!this.fieldPositions.containsKey(fieldId)) {
            return defaultValue;
        }
        int size = seekToField(fieldId);
        if (size == 0) {
            return null;
        }
        int dataPosition = this.parcel.dataPosition();
        T[] value = this.parcel.createTypedArray(creator);
        this.parcel.setDataPosition(dataPosition + size);
        return value;
    }

    public <T> ArrayList<T> readTypedArrayList(int fieldId, Parcelable.Creator<T> creator, ArrayList<T> defaultValue) {
        if (!this.fieldPositions.containsKey(fieldId)) {
            return defaultValue;
        }
        int size = seekToField(fieldId);
        if (size == 0) {
            return null;
        }
        int dataPosition = this.parcel.dataPosition();
        ArrayList<T> value = this.parcel.createTypedArrayList(creator);
        this.parcel.setDataPosition(dataPosition + size);
        return value;
    }

    public <T extends Parcelable> T readParcelable(int fieldId, Parcelable.Creator<T> creator, T defaultValue) {
        if (!this.fieldPositions.containsKey(fieldId)) {
            return defaultValue;
        }
        int size = seekToField(fieldId);
        if (size == 0) {
            return null;
        }
        int dataPosition = this.parcel.dataPosition();
        T value = creator.createFromParcel(this.parcel);
        this.parcel.setDataPosition(dataPosition + size);
        return value;
    }
}
