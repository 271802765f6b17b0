/*
 * Checks that BitmapPyramid keeps halved copies of a source down to the tile size, cuts bordered
 * tiles from the right level, and reuses bitmaps from a BitmapPool. Also checks that the pool
 * accepts only its own size and keeps a bounded number of bitmaps.
 */
package app.crop.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.crop.source.BitmapTileSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapPyramidTest {

    /** Left half red, right half green. */
    private static Bitmap halves(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The colour changes at x = size / 2, which gives the tile checks a known edge.
                bitmap.setPixel(x, y, x < size / 2 ? Color.RED : Color.GREEN);
            }
        }
        return bitmap;
    }

    @Test
    public void levelsHalveAndTilesComeFromTheirLevelWithBorder() {
        Bitmap source = halves(64);
        BitmapPyramid pyramid = new BitmapPyramid(source, 16);
        // 64 and 32 stay as levels; the 16 px level becomes the top tile
        assertEquals(2, pyramid.getLevelCount());
        assertSame(source, pyramid.levels[0]);
        assertEquals(32, pyramid.levels[1].getWidth());
        assertEquals(16, ((BitmapTileSource) pyramid.getTopTile()).bitmap.getWidth());
        assertEquals(64, pyramid.getWidth());

        // full-size x 32 is x 16 at level 1: the red/green edge of that level
        Bitmap tile = pyramid.getTile(1, 32, 0, 8, 2, null);
        assertEquals(12, tile.getWidth());
        assertEquals(12, tile.getHeight());
        assertEquals(Color.RED, tile.getPixel(1, 5));
        assertEquals(Color.GREEN, tile.getPixel(2, 5));
        // the border above the image's top edge stays empty
        assertEquals(0, tile.getPixel(5, 0));

        // a released tile of the pool's size is handed back and erased
        BitmapPool pool = new BitmapPool(12, 12, 2);
        pool.release(tile);
        Bitmap again = pyramid.getTile(0, 0, 0, 8, 2, pool);
        assertSame(tile, again);
        assertEquals(0, again.getPixel(0, 0));
        // With the 2 px border, tile (2, 2) is source pixel (0, 0), which is red.
        assertEquals(Color.RED, again.getPixel(2, 2));
    }

    @Test
    public void poolKeepsItsSizeRecyclesOthersAndDropsTheOldest() {
        BitmapPool pool = new BitmapPool(4, 4, 2);
        Bitmap wrong = Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888);
        // A 5 x 4 bitmap does not match the 4 x 4 pool, so release recycles it and keeps nothing.
        pool.release(wrong);
        assertTrue(wrong.isRecycled());
        assertNull(pool.acquire());

        Bitmap a = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap c = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        pool.release(a);
        pool.release(b);
        pool.release(c);
        // acquire hands back the newest bitmap first; with room for two, a was dropped when c came
        // in, so the third acquire finds nothing.
        assertSame(c, pool.acquire());
        assertSame(b, pool.acquire());
        assertNull(pool.acquire());
    }
}
