/*
 * Dialog button listener that opens a fixed APK file in the system package installer. It starts an
 * ACTION_VIEW intent carrying the file's URI and the APK MIME type from the owner's activity.
 */
package com.quatavia.sdk.downloader;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class InstallClickListener implements DialogInterface.OnClickListener {
	final GameDownloader owner;
	private final File apkFile;

	InstallClickListener(GameDownloader owner, File apkFile) {
		this.owner = owner;
		this.apkFile = apkFile;
	}

	public final void onClick(final DialogInterface dialog,
			final int which) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(
				Uri.fromFile(this.apkFile),
				"application/vnd.android.package-archive");
		this.owner.activity.startActivity(intent);
	}
}
