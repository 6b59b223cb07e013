/*
 * Re-shows the QQ banner; AdBannerManager.show posts it to the UI thread.
 */
package com.quatavia.sdk.ad;

import android.view.View;

final class ShowQqAdTask implements Runnable {

	@Override
	public final void run() {
		// 设置广告可见
		AdBannerManager.qqAdLayout.setVisibility(View.VISIBLE);
	}
}
