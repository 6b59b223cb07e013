package com.quatavia.sdk.downloader;

import android.app.AlertDialog;

import com.quatavia.sdk.util.SdkConfig;

/**
 * Shows the unzip failure; FileDownloadTask runs off the UI thread, so it posts this to it.
 */
final class ZipFailDialog implements Runnable {
	final GameDownloader owner;

	ZipFailDialog(final GameDownloader owner) {
		this.owner = owner;
	}

	public final void run() {
		new AlertDialog.Builder(this.owner.activity).setMessage(
				SdkConfig.getInstance().getResId(
						"string",
						"gamelist_zip_fail")).setNegativeButton(SdkConfig.getInstance().getResId("string", "share_confirm"), null)
				.show();
	}
}
