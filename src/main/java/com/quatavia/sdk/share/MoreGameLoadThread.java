/*
 * Fills SdkAppManager.games in the background and reports to MoreGameHandler: message 1 when games
 * were found, 0 when none were. The server list is tried first and, if empty, the XML reader,
 * which must fill SdkAppManager.games itself since the result is read back from there.
 */
package com.quatavia.sdk.share;

import android.os.Handler;
import android.os.Message;

import com.quatavia.sdk.api.MoreGameApi;
import com.quatavia.sdk.util.SdkAppManager;
import com.quatavia.sdk.util.MoreGameXmlReader;

final class MoreGameLoadThread extends Thread {
    final MoreGameDialog dialog;
    private final Handler handler;

    MoreGameLoadThread(MoreGameDialog moreGameDialog, Handler handler) {
        this.dialog = moreGameDialog;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message message;
        try {
            MoreGameManager.loadSkipped = false;
            // Fetches only when the list is empty. Otherwise loadSkipped is set, no message is sent,
            // and the list built in onCreate stays.
            if (SdkAppManager.games.size() == 0) {
                // The spinner starts only if loading has not finished within 50 ms;
                // MoreGameHandler removes this pending runnable when the result arrives first.
                handler.postDelayed(new MoreGameShowRunnable(this), 50L);
                SdkAppManager.games = MoreGameApi
                        .getFriendList(dialog.manager.activity);
                if (SdkAppManager.games.size() == 0) {
                    MoreGameXmlReader moreGameXmlReader = new MoreGameXmlReader(
                            dialog.manager.activity);
                    moreGameXmlReader.readXml();
                }
                if (SdkAppManager.games.size() != 0) {
                    message = handler.obtainMessage(1);
                } else {
                    message = handler.obtainMessage(0);
                }
                handler.sendMessage(message);
            } else
                MoreGameManager.loadSkipped = true;
        } catch (Exception e) {
            // Any failure closes the dialog, clears the show flag and empties the list, so the
            // next open fetches again.
            dialog.cancel();
            MoreGameManager.show = false;
            SdkAppManager.games.clear();
            e.printStackTrace();
        }
    }
}
