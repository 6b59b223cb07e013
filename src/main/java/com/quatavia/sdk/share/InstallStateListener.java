/*
 * Reacts to a state code for a game entry in the same way as DownloadStateListener for codes 1 and
 * 3, but treats every other code as turning the entry's download button off.
 */
package com.quatavia.sdk.share;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatavia.sdk.model.AppDetailItem;
import com.quatavia.sdk.util.SdkAppManager;
import com.quatavia.sdk.util.SdkConfig;

final class InstallStateListener
  implements TextCallback
{
  private final AppDetailItem info;
  private final ImageView iconView;
  private final TextView labelView;
  private final LinearLayout container;
  final GameListAdapter host;

  InstallStateListener(GameListAdapter host, AppDetailItem infoIn, ImageView iconIn, TextView labelIn, LinearLayout downLayout)
  {
    this.host = host;
    this.info = infoIn;
    this.iconView = iconIn;
    this.labelView = labelIn;
    this.container = downLayout;
  }

  @Override
  public final void textLoaded(int state) {
    if (state == 1) {
      this.info.state = 4;
      this.iconView.setBackgroundResource(SdkConfig.getInstance().getResId("drawable", "quatavia_sdk_share_install_finish"));
      this.labelView.setText(this.host.activity.getResources().getString(SdkConfig.getInstance().getResId("string", "share_down_installed")));
    } else if (state == 3) {
      // Uses the same file name rule as DownloadStateListener, so a later install tap can find the
      // apk.
      this.info.localApk = SdkAppManager.getFilename(this.info.url);
      this.info.state = 5;
      this.iconView.setBackgroundResource(SdkConfig.getInstance().getResId("drawable", "quatavia_sdk_share_down_finish"));
      this.labelView.setText(this.host.activity.getResources().getString(SdkConfig.getInstance().getResId("string", "share_down_install")));
    } else {
      // State -1 makes DownloadClickListener ignore taps on this entry, and the label is hidden so
      // the container's remaining content is centered.
      this.info.state = -1;
      this.labelView.setVisibility(View.GONE);
      this.container.setGravity(Gravity.CENTER);
    }
  }
}
