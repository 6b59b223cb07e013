package com.quatavia.sdk.share;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quatavia.sdk.util.SdkAppManager;

final class MoreGameHandler extends Handler {
    final MoreGameDialog dialog;

    MoreGameHandler(MoreGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The spinner is stopped only when it was started, whether running or still visible.
        if (dialog.manager.animation.isRunning()
                || dialog.manager.animation.isVisible()) {
            dialog.manager.animation.stop();
            dialog.manager.loadingView.setVisibility(View.GONE);
        }
        // The spinner start may still be queued when the list comes in first.
        removeCallbacksAndMessages(null);
        // Message 0: neither the server nor the built-in list has a game.
        dialog.manager.emptyText.setVisibility(msg.what == 0 ? View.VISIBLE : View.GONE);
        dialog.manager.adapter = new GameListAdapter(dialog.manager.activity,
                SdkAppManager.games);
        dialog.manager.listView.setAdapter(dialog.manager.adapter);
    }
}
