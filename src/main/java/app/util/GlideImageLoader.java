/*
 * Provides the image engine that the Matisse picker calls to draw full previews and grid
 * thumbnails, using Glide. Each method builds one Glide request bound to the given context and
 * loads the uri straight into the view. Full images are decoded at the size the picker asks for,
 * at high priority. Thumbnails are cropped to a square of maxWidth pixels and show the placeholder
 * until loading ends.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageLoader implements ImageEngine {

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Same request as loadImage, except fitCenter scales the decoded image to fit inside the
        // view and keeps its aspect ratio.
        Glide.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int maxWidth, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .placeholder(placeholder)
                .override(maxWidth, maxWidth)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int maxWidth, Drawable placeholder, ImageView imageView, Uri uri) {
        // Builds exactly the same request as loadThumbnail; no GIF-specific option is set.
        Glide.with(context)
                .load(uri)
                .placeholder(placeholder)
                .override(maxWidth, maxWidth)
                .centerCrop()
                .into(imageView);
    }
}
