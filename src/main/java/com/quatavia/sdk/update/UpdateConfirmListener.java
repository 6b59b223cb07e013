/*
 * Starts downloading the update when the dialog's positive button is pressed, using the URL and
 * policy that haveUpdate stored on the owning UpdateChecker. The second downFile argument is 1
 * when IS_SHOW_DOWNLOAD is set and 0 otherwise.
 */
package com.quatavia.sdk.update;

import android.content.DialogInterface;

import com.quatavia.sdk.downloader.GameDownloader;
import com.quatavia.sdk.util.SdkConfig;

final class UpdateConfirmListener
  implements DialogInterface.OnClickListener
{
  final UpdateChecker owner;

  UpdateConfirmListener(UpdateChecker updateChecker)
  {
    this.owner = updateChecker;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    GameDownloader downloader = new GameDownloader(owner.activity, null, 0);
    if (SdkConfig.getInstance().IS_SHOW_DOWNLOAD)
      downloader.downFile(owner.downloadUrl, 1, owner.policy);
    else
      downloader.downFile(owner.downloadUrl, 0, owner.policy);
  }
}
