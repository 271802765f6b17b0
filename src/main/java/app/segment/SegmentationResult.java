/*
 * Carries the output of one segmentation, a byte array and two bitmaps, with the constructor's
 * foreground argument stored as bitmap.
 */
package app.segment;

import android.graphics.Bitmap;

public class SegmentationResult {
    public byte[] bytes;
    public Bitmap bitmap;
    public Bitmap mask;

    public SegmentationResult(byte[] bytes, Bitmap foreground, Bitmap mask) {
        this.bytes = bytes;
        this.bitmap = foreground;
        this.mask = mask;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
