// Stands in for the ML SDK's segmentation request: a bitmap or a byte buffer with its metadata.
// It is the one request type that the screens and the detector use.
package vendor.kit.ml.app.analyzer;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

public class SegmentRequest {
    private Bitmap bitmap;
    private ByteBuffer byteBuffer;
    private Metadata metadata;

    private SegmentRequest(Bitmap bitmap, ByteBuffer byteBuffer, Metadata metadata) {
        this.bitmap = bitmap;
        this.byteBuffer = byteBuffer;
        this.metadata = metadata;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * Fills the metadata a bitmap request leaves out: the bitmap's size, no rotation.
     */
    public void prepare() {
        if (metadata == null) {
            metadata = bitmap != null
                    ? new Metadata(bitmap.getWidth(), bitmap.getHeight(), 0, ImageFormat.UNKNOWN)
                    : new Metadata(0, 0, 0, ImageFormat.UNKNOWN);
        }
    }

    /**
     * A copy that shares or duplicates the bitmap and the byte buffer as the flags say.
     */
    public SegmentRequest copy(boolean copyBitmap, boolean copyByteBuffer) {
        Bitmap newBitmap = bitmap;
        if (copyBitmap && bitmap != null) {
            newBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
        }
        ByteBuffer newBuffer = byteBuffer;
        if (copyByteBuffer && byteBuffer != null) {
            byte[] bytes = new byte[byteBuffer.capacity()];
            ByteBuffer source = byteBuffer.duplicate();
            source.clear();
            source.get(bytes);
            newBuffer = ByteBuffer.wrap(bytes);
        }
        return new SegmentRequest(newBitmap, newBuffer, metadata);
    }

    public static class Metadata {
        private final int width;
        private final int height;
        private final int rotation;
        private final int format;

        public Metadata(int width, int height, int rotation, int format) {
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.format = format;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getRotation() {
            return rotation;
        }

        public int getFormat() {
            return format;
        }
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SegmentRequest build() {
            return new SegmentRequest(bitmap, null, null);
        }
    }
}
