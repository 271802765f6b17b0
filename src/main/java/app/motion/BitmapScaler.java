package app.motion;

import android.graphics.Bitmap;

public class BitmapScaler
{
	/**
	 * Returns the bitmap scaled by factor (filtered). With recycle true the source is recycled
	 * once a new bitmap has been made.
	 */
	public static Bitmap scale(Bitmap bitmap, float factor, boolean recycle)
	{
		int width = Math.round(bitmap.getWidth() * factor);
		int height = Math.round(bitmap.getHeight() * factor);
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		if (recycle && scaled != bitmap)
			bitmap.recycle();
		return scaled;
	}
}
