/*
 * Loads row icons and row install states off the main thread. Icons go through a shared cache of
 * URL to SoftReference of Drawable: a hit with a live referent is returned at once, otherwise
 * ImageLoadThread fetches and caches the image and ImageHandler delivers it. LoadText pairs
 * InstallStateThread with a TextHandler so the state code reaches the TextCallback on the calling
 * thread.
 */
package com.quatavia.sdk.share;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.quatavia.sdk.model.AppDetailItem;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoader {
    /**
     * Synchronized because ImageLoadThread writes it from background threads while loadDrawable
     * reads it.
     */
    Map cache = Collections.synchronizedMap(new HashMap());
    Activity activity;

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获得下载按钮的字符显示
     * 
     * @param callback
     *            回调函数
     * @param item
     *            应用简介
     */
    public final void LoadText(TextCallback callback, AppDetailItem item) {
        TextHandler handler = new TextHandler(this, callback);
        new InstallStateThread(this, item, handler).start();
    }

    /**
     * 创建图片，http开头的从网络读取，否则从assets读取
     * 
     * @param url
     *            图片的url
     * @return 图片
     */
    final Drawable createDrawable(String url) {
        Drawable drawable = null;
        InputStream input = null;
        try {
            // The first four characters pick the source: "http", which also matches "https", opens
            // a URL stream, and anything else is an assets path. A URL shorter than four
            // characters throws here, is caught, and yields null.
            String scheme = url.substring(0, 4);
            if ("http".equalsIgnoreCase(scheme)) {
                input = new URL(url).openStream();
                drawable = Drawable.createFromStream(input, "src");
            } else {
                input = activity.getAssets().open(url);
                drawable = Drawable.createFromStream(input, null);
            }
            input.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 加载图片
     * 
     * @param url
     *            图片的url
     * @param callback
     *            回调函数
     */
    public final void loadDrawable(String url, ImageCallback callback) {
        if (cache.containsKey(url)) {
            SoftReference reference = (SoftReference) cache.get(url);
            if (reference.get() != null) {
                callback.imageLoaded((Drawable) reference.get(), url);
                return;
            }
        }
        ImageHandler handler = new ImageHandler(this, callback, url);
        new ImageLoadThread(this, url, handler).start();
    }
}
