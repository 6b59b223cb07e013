/*
 * Hides the youmi banner; AdBannerManager.hide posts it to the UI thread.
 */
package com.quatavia.sdk.ad;

import android.view.View;

final class HideYoumiAdTask implements Runnable {

	@Override
	public final void run() {
		// 设置广告不可见
		AdBannerManager.youmiAdView.setVisibility(View.GONE);
	}
}
