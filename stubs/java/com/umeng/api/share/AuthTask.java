// Stand-in for the sign-in task: the sign-in service refuses, so it only reports the failure on the UI thread.
package com.umeng.api.share;

final class AuthTask implements Runnable {
	private final int urlType;

	AuthTask(int urlType) {
		this.urlType = urlType;
	}

	@Override
	public final void run() {
		ShareSdk.handler.sendEmptyMessage(urlType);
	}
}
