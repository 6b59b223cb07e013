/*
 * Handler passing the Drawable carried in msg.obj, plus the URL fixed at construction, to an
 * ImageCallback on the Looper thread where it was created, which is the main thread for calls from
 * getView.
 */
package com.quatavia.sdk.share;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class ImageHandler extends Handler {
    private final ImageCallback callback;
    final ImageLoader loader;
    private final String url;

    ImageHandler(ImageLoader loader, ImageCallback callback, String url) {
        this.loader = loader;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void handleMessage(Message msg) {
        callback.imageLoaded((Drawable) msg.obj, url);
    }
}
