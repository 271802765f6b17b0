// Stands in for the ML host's segmentation options parcel (mode, enabled, type), written and read
// with the project's ParcelWriter / ParcelReader.
package com.huawei.hms.ml.common.imgseg;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.codec.ParcelReader;
import parcel.codec.ParcelWriter;

/**
 * Writes mode, enabled and type into a Parcel under field numbers 1 to 3 with ParcelWriter, and
 * CREATOR reads them back by the same numbers.
 */
public class ImageSegmentationOptionsParcel implements Parcelable {
    public static final Creator<ImageSegmentationOptionsParcel> CREATOR = new Creator<ImageSegmentationOptionsParcel>() {
        @Override
        public ImageSegmentationOptionsParcel createFromParcel(Parcel in) {
            ParcelReader reader = new ParcelReader(in);
            ImageSegmentationOptionsParcel options = new ImageSegmentationOptionsParcel(
                    reader.readInt(1, 0), reader.readBoolean(2, false), reader.readInt(3, 0));
            reader.skipToEnd();
            return options;
        }

        @Override
        public ImageSegmentationOptionsParcel[] newArray(int size) {
            return new ImageSegmentationOptionsParcel[size];
        }
    };

    public final int mode;
    public final boolean enabled;
    public final int type;

    public ImageSegmentationOptionsParcel(int mode, boolean enabled, int type) {
        this.mode = mode;
        this.enabled = enabled;
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int start = writer.beginObject();
        writer.writeInt(1, mode);
        writer.writeBoolean(2, enabled);
        writer.writeInt(3, type);
        writer.finishObject(start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
