package com.quatavia.sdk.util;

import android.widget.Toast;

/**
 * Posted to the UI thread by getResId because a Toast needs the main looper.
 */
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
		// 17 is Gravity.CENTER. The toast is then shifted 150 pixels down.
		toast.setGravity(17, 0, 150);
		toast.show();
	}
}
