/*
 * Turns messages from the download threads into UI updates on this handler's thread: -1 means a
 * failure, 0 a finished file and 1 a progress fraction. Both failure and success call
 * owner.start(), so the queue moves on to the next game.
 */
package com.quatavia.sdk.downloader;

import android.os.Handler;
import android.os.Message;

import com.quatavia.sdk.util.SdkAppManager;
import com.quatavia.sdk.util.SdkConfig;

import java.text.NumberFormat;

final class DownloadHandler extends Handler {
	final GameDownloader owner;

	DownloadHandler(final GameDownloader owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// The toast comes before the null check, so a level download also reports the failure; a
		// game row then gets its idle text and icon back.
		case -1:
			SdkAppManager.showToast(this.owner.activity, this.owner.activity
					.getString(SdkConfig.getInstance().getResId("string", "gamelist_down_fail")));
			// A level download has no game row and is not in the game queue.
			if (this.owner.info == null)
				break;
			GameDownloader.doDownloading = false;
			this.owner.info.getDownloader().textView
					.setText(this.owner.activity
							.getString(SdkConfig.getInstance().getResId("string", "share_downloader")));

			this.owner.info.getDownloader().imageView
					.setBackgroundResource(SdkConfig.getInstance().getResId("drawable", "quatavia_sdk_share_down_0"));

			this.owner.info.setDownloader(null);
			// start() already took the failed game off the queue: the next one starts now.
			this.owner.start();
			break;
		// Posts the finished notification under the game's index, so each game keeps its own
		// entry.
		case 0:
			final String filePath = this.owner.downloadTask.getFilename();// 下载文靠的路径
			this.owner.position = msg.arg1;
			this.owner.info.localApk = filePath;
			SdkAppManager.downloadedPackage.add(this.owner.info.packageName);
			this.owner.updateUI();
			this.owner.start();
			final DownloadNotifier downloadNotifier = new DownloadNotifier(
					this.owner.activity, this.owner.info.name);
			downloadNotifier.createGameNotify(filePath, this.owner.info.index);
			downloadNotifier.showFinish();
			break;
		// A fraction of 0.25 shows as 25%.
		case 1:
			if (this.owner.info.getDownloader() != null) {
				this.owner.info.getDownloader().textView.setText(NumberFormat
						.getPercentInstance().format(
								msg.getData().getDouble("progress")));
			}
			break;
		}
	}
}
