/*
 * Runs on the UI thread to act on an available update. When there is a newer version and a
 * download URL, it either asks the user through a dialog, if IS_SHOW_UPDATE is set, or starts the
 * download at once in the same way as UpdateConfirmListener.
 */
package com.quatavia.sdk.update;

import android.app.AlertDialog;

import com.quatavia.sdk.downloader.GameDownloader;
import com.quatavia.sdk.util.SdkConfig;

final class UpdateRunnable
  implements Runnable
{
  final UpdateChecker owner;

  UpdateRunnable(UpdateChecker updateChecker)
  {
    this.owner = updateChecker;
  }

  @Override
  public final void run()
  {
    if (owner.haveUpdate()) {
      // With a null URL there is nothing to download, so no prompt is shown.
      if (owner.downloadUrl != null) {
        if (SdkConfig.getInstance().IS_SHOW_UPDATE) {
          new AlertDialog.Builder(owner.activity).setTitle("提示更新").setMessage("是否安装新版本").setNegativeButton("下次再说", new UpdateCancelListener(owner)).setPositiveButton("马上升级", new UpdateConfirmListener(owner)).show();
        }
        else
        {
          GameDownloader downloader = new GameDownloader(owner.activity, null, 0);
          if (SdkConfig.getInstance().IS_SHOW_DOWNLOAD)
            downloader.downFile(owner.downloadUrl, 1, owner.policy);
          else
            downloader.downFile(owner.downloadUrl, 0, owner.policy);
        }
      }
    }
  }
}
