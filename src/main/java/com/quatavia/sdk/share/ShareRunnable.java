/*
 * Runs on the UI thread: shows a new ShareDialog unless IS_SHOW_RECOMMEND says one is already
 * open, then, in either case, starts RecommendThread to refresh the recommend parameters.
 */
package com.quatavia.sdk.share;

import android.app.Dialog;

import com.quatavia.sdk.downloader.Callback;
import com.quatavia.sdk.util.SdkConfig;

final class ShareRunnable implements Runnable {
    private final Callback request;
    final ShareManager manager;

    ShareRunnable(ShareManager manager, Callback request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        if (!SdkConfig.getInstance().IS_SHOW_RECOMMEND) {
                Dialog dialog = new ShareDialog(manager, manager.activity, request);
                dialog.show();
        }
        new RecommendThread(this).start();
    }
}
