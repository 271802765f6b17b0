// Stands in for the ML host's segmentation result parcel: a (mask bytes), b (foreground bitmap),
// c (mask bitmap), written and read with the project's ParcelWriter / ParcelReader.
package com.huawei.hms.ml.common.imgseg;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.codec.ParcelReader;
import parcel.codec.ParcelWriter;

/**
 * Writes the three result fields into a Parcel under field numbers 1 to 3 with ParcelWriter, and
 * CREATOR reads them back by the same numbers through ParcelReader.
 */
public class ImageSegmentationDetectorParcel implements Parcelable {
    public static final Creator<ImageSegmentationDetectorParcel> CREATOR = new Creator<ImageSegmentationDetectorParcel>() {
        @Override
        public ImageSegmentationDetectorParcel createFromParcel(Parcel in) {
            ParcelReader reader = new ParcelReader(in);
            ImageSegmentationDetectorParcel parcel = new ImageSegmentationDetectorParcel();
            parcel.a = reader.readByteArray(1, null);
            parcel.b = reader.readParcelable(2, Bitmap.CREATOR, null);
            parcel.c = reader.readParcelable(3, Bitmap.CREATOR, null);
            reader.skipToEnd();
            return parcel;
        }

        @Override
        public ImageSegmentationDetectorParcel[] newArray(int size) {
            return new ImageSegmentationDetectorParcel[size];
        }
    };

    public byte[] a;
    public Bitmap b;
    public Bitmap c;

    public ImageSegmentationDetectorParcel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int start = writer.beginObject();
        writer.writeByteArray(1, a, false);
        writer.writeParcelable(2, b, flags, false);
        writer.writeParcelable(3, c, flags, false);
        writer.finishObject(start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
