/*
 * Hands msg.what, the state code from InstallStateThread, to its TextCallback on the thread whose
 * Looper it was created on.
 */
package com.quatavia.sdk.share;

import android.os.Handler;
import android.os.Message;

final class TextHandler extends Handler {
    private final TextCallback callback;
    final ImageLoader loader;

    TextHandler(ImageLoader loader, TextCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void handleMessage(Message msg) {
        callback.textLoaded(msg.what);
    }
}
