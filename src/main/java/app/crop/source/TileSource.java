package app.crop.source;

/**
 * A source of image content that a tile view can draw in one piece.
 */
public interface TileSource
{
}
