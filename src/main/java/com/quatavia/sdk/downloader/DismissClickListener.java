/*
 * Dialog button listener whose only action is to dismiss the clicked dialog; the downloader it
 * stores goes unused here.
 */
package com.quatavia.sdk.downloader;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final GameDownloader owner;

	DismissClickListener(final GameDownloader downloader) {
		this.owner = downloader;
	}

	public final void onClick(final DialogInterface dialog,
			final int which) {
		dialog.dismiss();
	}
}
