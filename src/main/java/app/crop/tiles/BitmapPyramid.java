/*
 * Builds a pyramid of progressively halved copies of a bitmap and serves square tiles from its
 * levels. The smallest copy becomes the top tile, and the larger ones are the levels that tiles
 * are drawn from.
 */
package app.crop.tiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.crop.source.BitmapTileSource;
import app.crop.source.TileSource;
import app.motion.BitmapScaler;

import java.util.ArrayList;

public class BitmapPyramid implements TileView.TileProvider 
{
	public final Bitmap[] levels;
	public final int width, height;
	public final TileSource topTile;
	public final Bitmap.Config config;
	public boolean recycled = false;

	public BitmapPyramid(Bitmap bitmap, int minLevelSize) 
	{
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		ArrayList<Bitmap> list = new ArrayList<Bitmap>();
		list.add(bitmap);
		// Halve the bitmap until it fits, keeping every level
		while (bitmap.getWidth() > minLevelSize || bitmap.getHeight() > minLevelSize)
		{
			// Each pass scales by 0.5, so a 1000x600 source with minLevelSize 256 adds 500x300 and
			// then 250x150, where the loop stops.
			bitmap = BitmapScaler.scale(bitmap, 0.5f, false);
			list.add(bitmap);
		}

		// The smallest copy is removed from the list, so in the example the levels are 1000x600
		// and 500x300; a source that already fits leaves no levels.
		topTile = new BitmapTileSource(list.remove(list.size() - 1));
		levels = list.toArray(new Bitmap[list.size()]);
		config = Bitmap.Config.ARGB_8888;
	}

	@Override
	public int getLevelCount() 
	{
		return levels.length;	
	}

	@Override
	public Bitmap getTile(int level, int x, int y, int tileSize, int borderSize, BitmapPool pool) 
	{
		// x and y come in full-size coordinates and are shifted into the level's scale, so at
		// level 1, x=512 becomes 256.
		x >>= level;
		y >>= level;
		int size = tileSize + 2 * borderSize;
		Bitmap bitmap = pool == null ? null : pool.acquire();
		if (bitmap == null)
			bitmap = Bitmap.createBitmap(size, size, config);
		else
			bitmap.eraseColor(Color.TRANSPARENT);
		
		Bitmap from = levels[level];
		Canvas canvas = new Canvas(bitmap);
		// The offset places level pixel (x, y) at (borderSize, borderSize), leaving a border of
		// neighbouring pixels on every side.
		canvas.drawBitmap(from, borderSize - x, borderSize - y, null);
		return bitmap;
	}

	@Override
	public int getHeight() 
	{
		return height;
	}

	@Override
	public TileSource getTopTile()
	{
		return topTile;
	}

	@Override
	public int getWidth() 
	{
		return width;
	}
}
