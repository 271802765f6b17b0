package parcel.codec;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads an object written by ParcelWriter. All field positions are indexed up front, so fields can
 * be read in any order, and an absent field returns the caller's default.
 */
public class ParcelReader {
    public int endPosition;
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
        // Example: header 0x00040001 gives id 1 and size 4; header 0xFFFF0001 gives id 1 and takes
        // the size from the next int.
        int size = (header & -65536) != -65536 ? (header >> 16) & 65535 : this.parcel.readInt();
        // 65262 is the id ParcelWriter.beginObject writes; any other id means the parcel is not at
        // an object header.
        if (objectId != 65262) {
            throw new ParcelReadException("Expected object header. Got 0x" + Integer.toHexString(objectId), this.parcel);
        }
        int start = this.parcel.dataPosition();
        int end = start + size;
        // end < start catches int overflow from a huge or negative size; end beyond dataSize
        // catches a truncated parcel.
        if (end < start || end > this.parcel.dataSize()) {
            throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, this.parcel);
        }
        // Only each payload's start and size are recorded, then it is skipped; a repeated id keeps
        // its last occurrence.
        while (this.parcel.dataPosition() < end) {
            int secondHeader = this.parcel.readInt();
            int fieldId = secondHeader & 65535;
            int fieldSize = (secondHeader & -65536) != -65536 ? (secondHeader >> 16) & 65535 : this.parcel.readInt();
            int currentPos = this.parcel.dataPosition();
            this.fieldPositions.put(fieldId, new Integer[]{Integer.valueOf(currentPos), Integer.valueOf(fieldSize)});
            this.parcel.setDataPosition(currentPos + fieldSize);
        }
        // A field whose size runs past the object's end leaves the position beyond end and fails
        // here.
        if (this.parcel.dataPosition() != end) {
            throw new ParcelReadException("Overread allowed size end=" + end, this.parcel);
        }
        this.endPosition = end;
    }

    public final void checkSize(int i, int size) {
        Integer[] fieldData = this.fieldPositions.get(i);
        if (fieldData == null) {
            throw new ParcelReadException("Field not exist:" + fieldData, this.parcel);
        } else if (fieldData[1] != size) {
            throw new ParcelReadException("Expected size " + size + " got " + fieldData[1] + " (0x" + Integer.toHexString(fieldData[1]) + ")", this.parcel);
        }
    }

    public final int seekToField(int i) {
        Integer[] fieldData = this.fieldPositions.get(i);
        if (fieldData == null) {
            throw new ParcelReadException("Field not exist:" + fieldData, this.parcel);
        }
        this.parcel.setDataPosition(fieldData[0]);
        return fieldData[1];
    }

    /**
     * Fixed-width reads require the recorded size to match exactly: 4 for int, float and boolean,
     * 8 for long.
     */
    public final int seekToFieldWithSize(int i, int size) {
        seekToField(i);
        checkSize(i, size);
        return size;
    }

    /**
     * Field reads leave the position inside the object; call this afterwards so the enclosing
     * parcel continues right after it.
     */
    public void skipToEnd() {
        this.parcel.setDataPosition(this.endPosition);
    }

    public boolean readBoolean(int i, boolean b) {
        if (!this.fieldPositions.containsKey(i)) {
            return b;
        }
        seekToFieldWithSize(i, 4);
        return this.parcel.readInt() != 0;
    }

    public byte[] readByteArray(int i, byte[] bArr) {
        if (!this.fieldPositions.containsKey(i)) {
            return bArr;
        }
        int seekToField = seekToField(i);
        // Size 0 is how the writer marks a kept null, so this returns null, unlike an absent
        // field, which returns the default.
        if (seekToField == 0) {
            return null;
        }
        int dataPosition = this.parcel.dataPosition();
        byte[] createByteArray = this.parcel.createByteArray();
        // Repositioning to payload start plus recorded size keeps later reads aligned even if the
        // payload read consumed a different amount.
        this.parcel.setDataPosition(dataPosition + seekToField);
        return createByteArray;
    }

    public float readFloat(int i, float f) {
        if (!this.fieldPositions.containsKey(i)) {
            return f;
        }
        seekToFieldWithSize(i, 4);
        return this.parcel.readFloat();
    }

    public Float readFloatObject(int i, Float f) {
        if (!this.fieldPositions.containsKey(i)) {
            return f;
        }
        // The zero-size null check must come before checkSize, which would reject a size of 0.
        if (seekToField(i) == 0) {
            return null;
        }
        checkSize(i, 4);
        return this.parcel.readFloat();
    }

    public int readInt(int i, int i2) {
        if (!this.fieldPositions.containsKey(i)) {
            return i2;
        }
        seekToFieldWithSize(i, 4);
        return this.parcel.readInt();
    }

    public Integer readIntegerObject(int i, Integer num) {
        if (!this.fieldPositions.containsKey(i)) {
            return num;
        }
        int seekToField = seekToField(i);
        if (seekToField == 0) {
            return null;
        }
        checkSize(i, 4);
        return this.parcel.readInt();
    }

    public long readLong(int i, long j) {
        if (!this.fieldPositions.containsKey(i)) {
            return j;
        }
        seekToFieldWithSize(i, 8);
        return this.parcel.readLong();
    }

    public String readString(int i, String str) {
        if (!this.fieldPositions.containsKey(i)) {
            return str;
        }
        int seekToField = seekToField(i);
        if (seekToField == 0) {
            return null;
        }
        int dataPosition = this.parcel.dataPosition();
        String readString = this.parcel.readString();
        this.parcel.setDataPosition(dataPosition + seekToField);
        return readString;
    }

    public <T> T[] readTypedArray(int i, Parcelable.Creator<T> creator, T[] t) {
        if (!this.fieldPositions.containsKey(i)) {
            return t;
        }
        int seekToField = seekToField(i);
        if (seekToField == 0) {
            return null;
        }
        int dataPosition = this.parcel.dataPosition();
        T[] createTypedArray = this.parcel.createTypedArray(creator);
        this.parcel.setDataPosition(dataPosition + seekToField);
        return createTypedArray;
    }

    public <T> ArrayList<T> readTypedArrayList(int i, Parcelable.Creator<T> creator, ArrayList<T> arrayList) {
        if (!this.fieldPositions.containsKey(i)) {
            return arrayList;
        }
        int seekToField = seekToField(i);
        if (seekToField == 0) {
            return null;
        }
        int dataPosition = this.parcel.dataPosition();
        ArrayList<T> createTypedArrayList = this.parcel.createTypedArrayList(creator);
        this.parcel.setDataPosition(dataPosition + seekToField);
        return createTypedArrayList;
    }

    public <T extends Parcelable> T readParcelable(int i, Parcelable.Creator<T> creator, T t) {
        if (!this.fieldPositions.containsKey(i)) {
            return t;
        }
        int seekToField = seekToField(i);
        if (seekToField == 0) {
            return null;
        }
        int dataPosition = this.parcel.dataPosition();
        T createFromParcel = creator.createFromParcel(this.parcel);
        this.parcel.setDataPosition(dataPosition + seekToField);
        return createFromParcel;
    }
}
