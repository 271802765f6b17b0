package app.util;

import android.graphics.Bitmap;

/**
 * Checks a processed photo before it is saved.
 */
public class ImageValidator {

    /**
     * Returns the bitmap when it can be used (not null, not recycled, with a width and a height),
     * otherwise null.
     */
    public static Bitmap validate(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        return bitmap;
    }
}
