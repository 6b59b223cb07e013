/*
 * On the UI thread, opens the more-games screen unless MoreGameManager.show says one is open. With
 * MOREGAME_TYPE "yt" it shows MoreGameDialog, sets the flag and starts loading; any other type
 * uses the library objects below instead and leaves the flag alone.
 */
package com.quatavia.sdk.share;

import android.graphics.drawable.Drawable;

import com.quatavia.sdk.downloader.Callback;
import com.quatavia.sdk.util.SdkConfig;

final class MoreGameRunnable implements Runnable {
    private final Callback request;
    final MoreGameManager manager;

    MoreGameRunnable(MoreGameManager manager, Callback request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void run() {
        if (!MoreGameManager.show) {
            if ("yt"
                    .equals(SdkConfig.getInstance(manager.activity).MOREGAME_TYPE)) {
                MoreGameDialog dialog = new MoreGameDialog(manager,
                        manager.activity, request);
                dialog.show();
                MoreGameManager.show = true;
                // Called after show(), which runs onCreate and fills the manager views that the
                // load handler needs.
                dialog.putData();
            } else {
                com.umeng.xp.c.a_2 wallConfig = new com.umeng.xp.c.a_2();
                com.umeng.xp.view.i umengAdWall = new com.umeng.xp.view.i(manager.activity, wallConfig);
                umengAdWall.addView(7, null, new Drawable[0]);
            }
        }
    }
}
