/*
 * Entry point for the more-games screen: showMoreGame stores the activity and runs
 * MoreGameRunnable on its UI thread, while the package-private fields hold views filled by
 * MoreGameDialog.onCreate.
 */
package com.quatavia.sdk.share;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavia.sdk.downloader.Callback;

public final class MoreGameManager {
    /**
     * Static, so one flag covers every manager instance and blocks a second dialog while one is
     * open.
     */
    public static boolean show = false;
    public static boolean loadSkipped = false;
    Activity activity;
    AnimationDrawable animation;
    GameListAdapter adapter;
    ImageView loadingView;
    TextView emptyText;
    ListView listView = null;

    /**
     * 显示更多游戏Dialog
     * 
     * @param activity
     *            当前上下文
     * @param callback
     *            回调函数
     */
    public final void showMoreGame(Activity activity, Callback callback) {
        this.activity = activity;
        this.activity.runOnUiThread(new MoreGameRunnable(this, callback));
    }
}
