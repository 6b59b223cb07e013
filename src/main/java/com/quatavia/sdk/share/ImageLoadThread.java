/*
 * Loads one image in the background: builds the Drawable through ImageLoader.createDrawable,
 * caches it under its URL as a SoftReference, then posts it to the handler. A failed load caches a
 * reference holding null, so the next loadDrawable tries again, and posts null.
 */
package com.quatavia.sdk.share;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class ImageLoadThread extends Thread {
    final ImageLoader loader;
    private final String url;
    private final Handler handler;

    ImageLoadThread(ImageLoader loader, String url, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Drawable drawable = loader.createDrawable(url);
        loader.cache.put(url, new SoftReference(drawable));
        Message message = handler.obtainMessage(0, drawable);
        handler.sendMessage(message);
    }
}
