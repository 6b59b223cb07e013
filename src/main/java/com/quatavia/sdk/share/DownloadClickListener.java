/*
 * Handles taps on a game entry's download button by acting on the item's numeric state and
 * changing it. The item's downloader is created once, bound to this entry's label and icon, and
 * stored on the item. Items waiting to download sit in the shared SdkAppManager.gameThreads queue.
 */
package com.quatavia.sdk.share;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quatavia.sdk.downloader.GameDownloader;
import com.quatavia.sdk.model.AppDetailItem;
import com.quatavia.sdk.util.SdkAppManager;
import com.quatavia.sdk.util.SdkConfig;

import java.io.File;

final class DownloadClickListener
  implements View.OnClickListener
{
  private final AppDetailItem info;
  private final TextView labelView;
  private final ImageView iconView;
  final GameListAdapter host;

  DownloadClickListener(GameListAdapter host, AppDetailItem infoIn, TextView labelIn, ImageView iconIn)
  {
    this.host = host;
    this.info = infoIn;
    this.labelView = labelIn;
    this.iconView = iconIn;
  }

  @Override
  public final void onClick(View v) {
    // Taps are ignored for items in state -1 and for items whose openListener flag is false.
    if ((this.info.openListener) && (this.info.state != -1)) {
      GameDownloader downloader = null;

      if (this.info.getDownloader() == null) {
        downloader = new GameDownloader(this.host.activity);
        downloader.setInfo(this.info);
        downloader.setTextView(this.labelView);
        downloader.setImageView(this.iconView);
        this.info.setDownloader(downloader);
      }
      // A queued item responds only in state 6, by leaving the queue through cancelQueue.
      // Otherwise state 0 queues the item as state 6, state 5 installs the saved apk, state 1
      // cancels back to state 0, and state 4 opens the app.
      if (!SdkAppManager.gameThreads.contains(this.info)) {
        if (this.info.state == 0) {
          this.info.state = 6;
          SdkAppManager.gameThreads.offer(this.info);
          this.iconView.setBackgroundResource(SdkConfig.getInstance().getResId("drawable", "quatavia_sdk_share_down_1"));
          this.labelView.setText(this.host.activity.getResources().getString(SdkConfig.getInstance().getResId("string", "share_down_inQueue")));
          // This downloader is started only when no download is flagged as running; otherwise the
          // item waits in the queue.
          if (!GameDownloader.doDownloading) {
            this.info.getDownloader().start();
          }
        } else if (this.info.state == 5) {
          // localApk is the file name recorded when the download finished, resolved under the SDK
          // root path.
          File file = new File(SdkConfig.getInstance().ROOT_PATH, this.info.localApk);
          SdkAppManager.installApk(this.host.activity, file);
        } else if (this.info.state == 1) {
          this.info.state = 0;

          this.info.getDownloader().cancel();
        } else if (this.info.state == 4) {
          // The target is the host app itself, which is already open, so a toast is shown instead
          // of launching it again.
          if (this.host.activity.getPackageName().equals(this.info.packageName)) {
            Toast.makeText(this.host.activity, 
              SdkConfig.getInstance().getResId("string", "app_yet_open"), Toast.LENGTH_LONG).show();
          } else {
            Intent intent = this.host.activity.getPackageManager().getLaunchIntentForPackage(this.info.packageName);
            this.host.activity.startActivity(intent);
          }
        }
      } else if (this.info.state == 6) {

        this.info.getDownloader().cancelQueue();
      }
    }
  }
}
