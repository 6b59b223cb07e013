/*
 * Worker job that starts one game download. It builds a DownloadTask in ROOT_PATH from the owner's
 * position, thread count and game, stores the file size on the game, starts the transfer and then
 * attaches a progress listener. Any exception sends code -1 to the owner's handler and resets the
 * game's state to 0.
 */
package com.quatavia.sdk.downloader;

import android.os.Message;

import com.quatavia.sdk.util.SdkConfig;

import java.io.File;

final class DownloadStarter implements Runnable {
	final GameDownloader owner;

	DownloadStarter(final GameDownloader downloader) {
		this.owner = downloader;
	}

	public final void run() {
		try {
			this.owner.downloadTask = new DownloadTask(this.owner.activity,
					new File(SdkConfig.getInstance().ROOT_PATH),
					this.owner.position, this.owner.threadNum,
					this.owner.info);
			int filesize = this.owner.downloadTask.getFileSize();
			this.owner.info.fileSize = filesize;
			this.owner.downloadTask.download();
			this.owner.downloadTask.setDpListener(new DownloadProgressListener(
					this, filesize));
		} catch (final Exception ex) {
			final Message message = this.owner.handler.obtainMessage();
			message.what = -1;
			this.owner.handler.sendMessage(message);
			this.owner.info.state = 0;
			ex.printStackTrace();
		}
	}
}
