// Stands in for the ML host's frame parcel (picture bytes or bitmap with width, height, rotation,
// format) and its builder b_2, written and read with the project's ParcelWriter / ParcelReader.
package com.huawei.hms.ml.common.imgseg;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.codec.ParcelReader;
import parcel.codec.ParcelWriter;

/**
 * Writes the six frame fields into a Parcel under field numbers 1 to 6, between ParcelWriter's
 * beginObject and finishObject, and CREATOR reads them back by the same numbers through
 * ParcelReader, so a change to a number has to be made on both sides; b_2 collects the same six
 * values and hands them to the constructor.
 */
public class ImageSegmentationDetectorFrameParcel implements Parcelable {
    public static final Creator<ImageSegmentationDetectorFrameParcel> CREATOR = new Creator<ImageSegmentationDetectorFrameParcel>() {
        @Override
        public ImageSegmentationDetectorFrameParcel createFromParcel(Parcel in) {
            ParcelReader reader = new ParcelReader(in);
            ImageSegmentationDetectorFrameParcel frame = new ImageSegmentationDetectorFrameParcel(
                    reader.readByteArray(1, null), reader.readParcelable(2, Bitmap.CREATOR, null),
                    reader.readInt(3, 0), reader.readInt(4, 0), reader.readInt(5, 0), reader.readInt(6, 0));
            reader.skipToEnd();
            return frame;
        }

        @Override
        public ImageSegmentationDetectorFrameParcel[] newArray(int size) {
            return new ImageSegmentationDetectorFrameParcel[size];
        }
    };

    public final byte[] bytes;
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final int rotation;
    public final int format;

    public ImageSegmentationDetectorFrameParcel(byte[] bytes, Bitmap bitmap, int width, int height, int rotation, int format) {
        this.bytes = bytes;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int start = writer.beginObject();
        writer.writeByteArray(1, bytes, false);
        writer.writeParcelable(2, bitmap, flags, false);
        writer.writeInt(3, width);
        writer.writeInt(4, height);
        writer.writeInt(5, rotation);
        writer.writeInt(6, format);
        writer.finishObject(start);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builder: c bytes, b bitmap, g width, e height, f rotation, d format, a build.
     */
    public static class b_2 {
        private byte[] bytes;
        private Bitmap bitmap;
        private int width;
        private int height;
        private int rotation;
        private int format;

        public b_2 c(byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        public b_2 b(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public b_2 g(int width) {
            this.width = width;
            return this;
        }

        public b_2 e(int height) {
            this.height = height;
            return this;
        }

        public b_2 f(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public b_2 d(int format) {
            this.format = format;
            return this;
        }

        public ImageSegmentationDetectorFrameParcel a() {
            return new ImageSegmentationDetectorFrameParcel(bytes, bitmap, width, height, rotation, format);
        }
    }
}
