/*
 * Posted by MoreGameLoadThread with a 50 ms delay; on the main thread it starts the loading
 * animation and shows its view unless MoreGameHandler removed it first.
 */
package com.quatavia.sdk.share;

import android.view.View;

final class MoreGameShowRunnable implements Runnable {
        final MoreGameLoadThread thread;

        MoreGameShowRunnable(MoreGameLoadThread moreGameLoadThread) {
                this.thread = moreGameLoadThread;
        }

        @Override
        public final void run() {
                thread.dialog.manager.animation.start();
                thread.dialog.manager.loadingView.setVisibility(View.VISIBLE);
        }
}
