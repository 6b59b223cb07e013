/*
 * Re-shows the 91 offer banner; AdBannerManager.show posts it to the UI thread.
 */
package com.quatavia.sdk.ad;

import android.view.View;

final class ShowBannerTask implements Runnable {

	@Override
	public final void run() {
		// 设置广告可见
		AdBannerManager.bannerLayout.setVisibility(View.VISIBLE);
	}
}
