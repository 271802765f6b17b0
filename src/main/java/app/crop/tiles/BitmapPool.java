package app.crop.tiles;

import android.graphics.Bitmap;

import app.motion.Preconditions;

import java.util.ArrayList;

/**
 * This class is a simple bitmap pool with a bounded number of entries.
 */
public class BitmapPool 
{
	public final ArrayList<Bitmap> pool;
	public final boolean strictSize;
	public final int maxSize, width, height;

	/**
	 * Constructor
	 * @param width: the expected width of the bitmap
	 * @param height: the expected height of the bitmap
	 * @param maxSize: the maximal number of bitmaps to keep
	 */
	public BitmapPool(int width, int height, int maxSize) 
	{
		this.width = width;
		this.height = height;
		this.maxSize = maxSize; /* the number of bitmaps to keep */

		pool = new ArrayList<Bitmap>(maxSize);
		strictSize = true;
	}

	public synchronized void clear() 
	{
		pool.clear();
	}

	/**
	 * Hands out the most recently released bitmap.
	 */
	public synchronized Bitmap acquire() 
	{
		Preconditions.checkState(strictSize);
		int size = pool.size();
		return size > 0 ? pool.remove(size - 1) : null;
	}

	public void release(Bitmap bitmap)
	{
		if (bitmap == null)
			return;

		// Bitmaps of another size cannot be reused for tiles and are recycled here.
		if (strictSize && (bitmap.getWidth() != width ||
				bitmap.getHeight() != height)) 
		{
			bitmap.recycle();
			return;
		}

		synchronized (this) 
		{
			// When full, the oldest entry is dropped without being recycled.
			if (pool.size() >= maxSize) 
				pool.remove(0);

			pool.add(bitmap);
		}
	}
}
