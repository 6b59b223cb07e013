/*
 * Entry point for the share chooser: showRecommend stores the activity and runs ShareRunnable on
 * its UI thread. It holds the icon drawables, resolved through SdkConfig when the instance is
 * created, which ShareDialog lays out two per row, and it receives the dialog's table and close
 * view.
 */
package com.quatavia.sdk.share;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.quatavia.sdk.downloader.Callback;
import com.quatavia.sdk.util.SdkConfig;

/**
 * 分享推荐管理用于构建分享界面和创建内部类并调用
 */
public final class ShareManager {
    Activity activity;

    /**
     * showRecommend replaces this activity, so the one given here is used only until then.
     */
    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 分享推荐选择
     */
    public String[] text = {
            "短信推荐", "邮件推荐", "微博推荐", "更多游戏"
    };

    /**
     * 分享推荐图标
     */
    public int[] icon = {
            SdkConfig.getInstance().getResId("drawable",
                    "quatavia_sdk_share_mms_selector"), SdkConfig
                    .getInstance().getResId("drawable",
                            "quatavia_sdk_share_email_selector"), SdkConfig
                    .getInstance().getResId("drawable",
                            "quatavia_sdk_share_weibo_selector"), SdkConfig
                    .getInstance().getResId("drawable",
                            "quatavia_sdk_share_moregame_selector")
    };
    ImageView closeButton;
    TableLayout table;

    /**
     * 构建分享界面
     * 
     * @param activity
     *            当前上下文
     * @param callback
     *            回调函数
     */
    public final void showRecommend(Activity activity,
            Callback callback) {
        // The last activity passed wins; ShareDialog, ShareClickListener and RecommendThread all
        // read it from this field.
        this.activity = activity;
        this.activity.runOnUiThread(new ShareRunnable(this, callback));
    }
}
