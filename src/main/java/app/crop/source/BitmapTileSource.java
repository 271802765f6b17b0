package app.crop.source;

import android.graphics.Bitmap;

/**
 * A tile source backed by a single bitmap.
 */
public class BitmapTileSource implements TileSource
{
	public final Bitmap bitmap;

	public BitmapTileSource(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}
}
