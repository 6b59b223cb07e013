/*
 * Receives a loaded image together with the URL it came from.
 */
package com.quatavia.sdk.share;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
    public void imageLoaded(Drawable drawable, String url);
}
