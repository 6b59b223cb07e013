/*
 * Puts a loaded icon into one row's ImageView; a null drawable, which ImageLoader passes when
 * loading fails, leaves the view's current image.
 */
package com.quatavia.sdk.share;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageViewCallback implements ImageCallback {
    final GameListAdapter adapter;
    private final ImageView imageView;

    ImageViewCallback(GameListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public final void imageLoaded(Drawable drawable, String url) {
        if (drawable != null)
            imageView.setImageDrawable(drawable);
    }
}
