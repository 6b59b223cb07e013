/*
 * Main-thread handler for range-download messages, where arg1 is a percent and arg2 the bytes
 * received so far. Until arg2 equals the owner's contentLength, it only moves the progress
 * notification. On completion in mode 0 it shows the finished notification and a toast. If there
 * is no notifier and IS_SHOW_DOWNLOAD is off, it instead posts an install notification for the
 * owner's fileName under id 0.
 */
package com.quatavia.sdk.downloader;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quatavia.sdk.util.SdkConfig;

final class DownloadMessageHandler extends Handler {
	private final int downloadMode;
	final GameDownloader owner;

	DownloadMessageHandler(final GameDownloader downloader, final int mode) {
		this.owner = downloader;
		this.downloadMode = mode;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);

		if (msg.arg2 != this.owner.contentLength) {
			if (this.owner.notifier != null) {
				this.owner.notifier.updateNotification(msg.arg1);
			}
		} else {
			if (this.downloadMode == 0) {
				if (this.owner.notifier != null) {
					this.owner.notifier.showFinish();
					Toast.makeText(this.owner.activity, SdkConfig.getInstance().getResId("string", "download_finish"), Toast.LENGTH_SHORT).show();
				} else if (!SdkConfig.getInstance().IS_SHOW_DOWNLOAD) {
					final DownloadNotifier downloadNotifier = new DownloadNotifier(
							this.owner.activity, this.owner.info.name);
					downloadNotifier.createGameNotify(this.owner.fileName, 0);
				}
			}
		}
	}
}
