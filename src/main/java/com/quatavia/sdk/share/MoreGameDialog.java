/*
 * Full-screen dialog listing more games. onCreate wires the layout into fields of the shared
 * MoreGameManager (list, empty prompt, loading animation, adapter), which the load handler and
 * show runnable later use, so loading must start only after onCreate. When built with a Callback
 * it also registers a PackageReceiver on the manager's activity for package-added and data-cleared
 * broadcasts, and cancel unregisters it. putData starts MoreGameLoadThread, whose result
 * MoreGameHandler applies on the main thread.
 */
package com.quatavia.sdk.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavia.sdk.downloader.Callback;
import com.quatavia.sdk.downloader.PackageReceiver;
import com.quatavia.sdk.util.SdkAppManager;
import com.quatavia.sdk.util.SdkConfig;

final class MoreGameDialog extends Dialog implements View.OnClickListener {
    private PackageReceiver receiver;
    private IntentFilter filter;
    final MoreGameManager manager;
    private Callback request;

    public MoreGameDialog(MoreGameManager moregame, Context context,
            int themeResId) {
        // No Callback is given here, so onCreate registers no receiver.
        super(context, themeResId);
        this.manager = moregame;
    }

    public MoreGameDialog(MoreGameManager moregame, Context context,
            Callback request) {
        super(context, SdkConfig.getInstance().getResId("style",
                "Dialog_Fullscreen"));
        this.manager = moregame;
        this.request = request;
    }

    @Override
    public final void cancel() {
        super.cancel();
        // The receiver is dropped only on this path, so closing must go through cancel rather than
        // dismiss to unregister it.
        if (receiver != null) {
            this.manager.activity.unregisterReceiver(receiver);
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == (SdkConfig.getInstance().getResId("id",
                "quatavia_sdk_moregame_list_exit"))) {
            cancel();
            // Cleared after cancel so MoreGameRunnable will open the dialog again next time.
            MoreGameManager.show = false;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.request != null) {
            this.receiver = new PackageReceiver(request);
            // The "package" scheme is needed because these broadcasts carry package: URIs; a
            // filter without any scheme would not match them.
            this.filter = new IntentFilter(Intent.ACTION_PACKAGE_DATA_CLEARED);
            this.filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            this.filter.addDataScheme("package");
            this.manager.activity.registerReceiver(receiver, filter);
        }
        setContentView(SdkConfig.getInstance().getResId("layout",
                "quatavia_more_game"));
        findViewById(
                SdkConfig.getInstance().getResId("id",
                        "quatavia_sdk_moregame_list_exit")).setOnClickListener(
                this);
        manager.listView = (ListView) findViewById(SdkConfig.getInstance()
                .getResId("id", "quatavia_sdk_moregame_list"));
        manager.emptyText = (TextView) findViewById(SdkConfig.getInstance()
                .getResId("id", "quatavia_sdk_share_prompt"));
        // The prompt stays visible only when games is empty at creation; MoreGameHandler sets it
        // again after a load.
        if (SdkAppManager.games.size() != 0)
            manager.emptyText.setVisibility(View.GONE);
        manager.loadingView = (ImageView) findViewById(SdkConfig.getInstance()
                .getResId("id", "quatavia_sdk_share_loadding_anim"));
        // Built over the shared games list now, so rows appear at once when games were loaded
        // earlier, in which case MoreGameLoadThread skips fetching.
        manager.adapter = new GameListAdapter(manager.activity,
                SdkAppManager.games);
        manager.listView.setAdapter(manager.adapter);
        manager.listView.setCacheColorHint(Color.TRANSPARENT);
        manager.listView.setOnItemClickListener(new MoreGameItemClickListener(
                this));
        // The loading view's background must be an animation-list drawable for this cast to hold.
        manager.animation = (AnimationDrawable) manager.loadingView
                .getBackground();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            MoreGameManager.show = false;
        }
        // Every key is consumed; only back closes the dialog.
        return true;
    }

    public final void putData() {
        MoreGameHandler handler = new MoreGameHandler(this);
        new MoreGameLoadThread(this, handler).start();
    }
}
