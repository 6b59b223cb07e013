/*
 * Runnable that getResId posts to the UI thread; it shows a short toast on the owner's static
 * activity reading "resource not found, " plus the exception's message.
 */
package com.quatavia.sdk.util;

import android.view.Gravity;
import android.widget.Toast;

final class ResourceErrorToast implements Runnable {
	final SdkConfig owner;
	private final Exception error;

	ResourceErrorToast(SdkConfig owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public final void run() {
		Toast toast = Toast.makeText(owner.activity, "resource not found, "
				+ this.error.getMessage(), Toast.LENGTH_SHORT);
		// Centred, then shifted 150 pixels down.
		toast.setGravity(Gravity.CENTER, 0, 150);
		toast.show();
	}
}
