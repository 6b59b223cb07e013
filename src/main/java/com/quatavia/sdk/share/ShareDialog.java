/*
 * Builds the share chooser: a table of ShareManager.icon images, two per row, each with a
 * ShareClickListener for its index. onCreate sets IS_SHOW_RECOMMEND to true and each way of
 * closing (close icon, back key, any icon) sets it to false; ShareRunnable checks that flag so it
 * does not stack a second dialog. The table and close view are stored on the manager.
 */
package com.quatavia.sdk.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.quatavia.sdk.downloader.Callback;
import com.quatavia.sdk.util.SdkConfig;

/**
 * 分享界面的构建
 */
final class ShareDialog extends Dialog implements View.OnClickListener {
    final ShareManager manager;
    Callback request;

    public ShareDialog(ShareManager manager, Context context, int themeResId) {
        super(context, themeResId);
        this.manager = manager;
    }

    public ShareDialog(ShareManager manager, Context context, Callback request) {
        // Uses the platform's Theme_InputMethod style rather than a caller-given theme.
        super(context, android.R.style.Theme_InputMethod);
        this.manager = manager;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        // Clearing the flag before dismiss lets ShareRunnable build a new dialog next time.
        SdkConfig.getInstance().IS_SHOW_RECOMMEND = false;
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SdkConfig.getInstance()
                .getResId("layout", "quatavia_share_choose"));
        SdkConfig.getInstance().IS_SHOW_RECOMMEND = true;
        manager.table = (TableLayout) findViewById(SdkConfig.getInstance()
                .getResId("id", "quatavia_sdk_share_table"));
        manager.closeButton = (ImageView) findViewById(SdkConfig.getInstance()
                .getResId("id", "quatavia_sdk_share_close"));
        manager.closeButton.setOnClickListener(this);
        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams();
        // 每行放两个图标
        for (int i = 0; i < manager.icon.length; i++) {
            TableRow tableRow = new TableRow(manager.activity);
            ImageView imageView1 = new ImageView(manager.activity);
            // Each listener carries the icon's index, which ShareClickListener maps to an action.
            imageView1.setOnClickListener(new ShareClickListener(this, i));
            imageView1.setImageResource(manager.icon[i]);
            tableRow.addView(imageView1);
            // Second step of i within a pass, so each pass handles icons i and i+1; with four
            // icons the passes see 0 and 1, then 2 and 3, giving two rows.
            i++;
            ImageView imageView2 = new ImageView(manager.activity);
            imageView2.setOnClickListener(new ShareClickListener(this, i));
            imageView2.setImageResource(manager.icon[i]);
            tableRow.addView(imageView2);
            tableRow.setGravity(Gravity.CENTER);
            // With four icons this holds on the second pass, where i is 3.
            if (i == manager.icon.length - 1) {
                layoutParams.topMargin = 0;
            }
            tableRow.setLayoutParams(layoutParams);
            manager.table.addView(tableRow);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SdkConfig.getInstance().IS_SHOW_RECOMMEND = false;
            dismiss();
        }
        // Every key is consumed; only back closes the dialog.
        return true;
    }
}
