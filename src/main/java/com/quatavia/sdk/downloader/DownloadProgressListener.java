/*
 * Passes a DownloadTask's byte count to the owner's handler using DownloadHandler's codes. It
 * sends 1 with a 0..1 fraction, or 0 with the list position once the count reaches the given size,
 * and at that point it also sets the game's state to 5.
 */
package com.quatavia.sdk.downloader;

import android.os.Bundle;
import android.os.Message;

final class DownloadProgressListener implements DownloadListener {

	final DownloadStarter owner;
	private final int totalSize;

	DownloadProgressListener(DownloadStarter downloadStarter, int fileSize) {
		this.owner = downloadStarter;
		this.totalSize = fileSize;
	}

	public final void onDowndloadFinished() {
	}

	public final void onDownloadSize(final int dataSize) {
		final Message msg = this.owner.owner.handler.obtainMessage();
		// While the task reports stopped, it is set active again and no message is sent.
		if (this.owner.owner.downloadTask.isStop()) {
			this.owner.owner.downloadTask.active = true;
		} else if (dataSize >= totalSize) {
			msg.arg1 = this.owner.owner.position;
			msg.what = 0;
			this.owner.owner.handler.sendMessage(msg);
			this.owner.owner.info.state = 5;
		} else {
			msg.what = 1;
			final Bundle bundle = new Bundle();
			// For example, 300 of 1200 bytes gives 0.25.
			bundle.putDouble("progress", dataSize / (double) totalSize);
			bundle.putInt("position", this.owner.owner.position);
			msg.setData(bundle);
			this.owner.owner.handler.sendMessage(msg);
		}
	}
}
