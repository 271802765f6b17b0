package app.crop.tiles;

import android.graphics.Bitmap;

import app.crop.source.TileSource;

/**
 * Tiled image display. It holds the contract of whatever feeds it tiles.
 */
public class TileView
{
	/**
	 * Supplies an image as levels that halve in size, level 0 being the full image, plus a small
	 * top tile that shows the whole image at once.
	 */
	public interface TileProvider
	{
		int getLevelCount();

		/**
		 * Returns a tile of tileSize plus borderSize on each side, taken from the given level at
		 * the full-size position x, y, using a bitmap from pool when one is free.
		 */
		Bitmap getTile(int level, int x, int y, int tileSize, int borderSize, BitmapPool pool);

		int getWidth();

		int getHeight();

		TileSource getTopTile();
	}
}
