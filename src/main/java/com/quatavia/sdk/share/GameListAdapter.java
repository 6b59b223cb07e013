/*
 * Builds each row of a games list: name, short description, icon, size in megabytes and a download
 * control whose look depends on the game's install state. Each row is inflated once and then kept
 * both in viewMap by position and on its AppDetailItem, so later calls return that same view and
 * convertView is never used. The icon arrives through ImageLoader.loadDrawable and
 * ImageViewCallback. The control's state comes from ImageLoader.LoadText, which runs
 * InstallStateThread and hands the resulting code to a listener on the main thread;
 * SdkAppManager.isConnected picks which listener.
 */
package com.quatavia.sdk.share;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatavia.sdk.d.DataStore;
import com.quatavia.sdk.model.AppDetailItem;
import com.quatavia.sdk.util.SdkAppManager;
import com.quatavia.sdk.util.SdkConfig;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多游戏适配器
 */
public final class GameListAdapter extends ArrayAdapter {
    Activity activity;
    ShareStub helper = null;
    /**
     * Maps each row position, autoboxed to Integer, to the view built for it; getView reads it
     * first, and setViewMap can swap in another map.
     */
    private Map viewMap = new HashMap();
    private ImageLoader loader;
    DecimalFormat formatter = new DecimalFormat("#.00");
    public int visiable = 0;
    DataStore database;

    public GameListAdapter(Activity activity, List list) {
        // Resource 0 is passed because getView inflates its own layout; the Activity is kept since
        // the icon loader and the DataStore are built from it.
        super(activity, 0, list);
        this.activity = activity;
        loader = new ImageLoader(this.activity);
        database = new DataStore(this.activity,
                SdkConfig.getInstance().DATABASE_NAME);
    }

    @Override
    public final View getView(final int position, View convertView,
            ViewGroup parent) {
        View view = (View) viewMap.get(position);
        if (view == null) {
            AppDetailItem item = (AppDetailItem) getItem(position);
            // A non-null view on the item means the row was built before, possibly by an earlier
            // adapter over the same items (MoreGameHandler creates a new one), so it is reused
            // without rebinding and without being added to viewMap.
            if (item.getView() == null) {
                Context context = getContext();
                // The cast holds because the constructor hands an Activity to ArrayAdapter as its
                // context.
                LayoutInflater inflater = ((Activity) context)
                        .getLayoutInflater();
                view = inflater.inflate(SdkConfig.getInstance().getResId(
                        "layout", "quatavia_more_game_items"), null);
                TextView textView = (TextView) view.findViewById(SdkConfig
                        .getInstance().getResId("id",
                                "quatavia_sdk_exit_game_name"));
                textView.setText(item.getName());
                textView = (TextView) view.findViewById(SdkConfig.getInstance()
                        .getResId("id",
                                "quatavia_sdk_exit_game_shortdescribe"));
                textView.setText(item.getShortDescribe());
                final TextView progress = (TextView) view.findViewById(SdkConfig
                        .getInstance().getResId("id",
                                "quatavia_sdk_share_downloader_progress"));
                ImageView icon = (ImageView) view.findViewById(SdkConfig
                        .getInstance().getResId("id",
                                "quatavia_sdk_exit_game_icon"));
                // On a cache hit the icon is set before this call returns; otherwise a thread
                // loads it and the callback runs later through ImageHandler.
                loader
                        .loadDrawable(item.getIcon(), new ImageViewCallback(
                                this, icon));
                textView = (TextView) view.findViewById(SdkConfig.getInstance()
                        .getResId("id", "quatavia_sdk_share_fileSize"));
                // Bytes to megabytes with two decimals, e.g. 5,767,168 / 1,048,576 = 5.5, shown as
                // "5.50M".
                textView.setText(formatter.format(item.fileSize
                        / (1024.0 * 1024))
                        + "M");
                final RelativeLayout down = (RelativeLayout) view
                        .findViewById(SdkConfig.getInstance().getResId("id",
                                "quatavia_sdk_share_down"));
                final ImageView downloader = (ImageView) view
                        .findViewById(SdkConfig.getInstance().getResId("id",
                                "quatavia_sdk_share_downloader"));
                // When not connected, the listener also gets the down_layout container; either way
                // LoadText delivers one state code from 0 to 3 to the listener's textLoaded.
                if (!SdkAppManager.isConnected) {
                    LinearLayout layout = (LinearLayout) view
                            .findViewById(SdkConfig.getInstance().getResId(
                                    "id",
                                    "quatavia_sdk_share_down_layout"));
                    loader.LoadText(new InstallStateListener(this, item,
                            downloader, progress, layout), item);
                } else {

                    loader.LoadText(new DownloadStateListener(this, item,
                            downloader, progress), item);
                }
                down.setOnClickListener(new DownloadClickListener(this, item,
                        progress, downloader));
                // Storing the row on the item lets getView skip inflation for this item even after
                // viewMap is replaced.
                item.setView(view);
                // The download views are stored as keyed tags so code holding only the row can
                // reach them; setTag(int, Object) accepts only resource ids as keys, which
                // getResId supplies.
                view.setTag(SdkConfig.getInstance().getResId("id",
                        "quatavia_sdk_share_downloader"), downloader);
                view.setTag(SdkConfig.getInstance().getResId("id",
                        "quatavia_sdk_share_downloader_progress"), progress);
                view.setTag(SdkConfig.getInstance().getResId("id",
                        "quatavia_sdk_share_down"), down);
                viewMap.put(position, view);
            } else {
                view = item.getView();
            }
        }
        return view;
    }

    public final Map getViewMap() {
        return viewMap;
    }

    public final void setViewMap(Map viewMap) {
        this.viewMap = viewMap;
    }
}
