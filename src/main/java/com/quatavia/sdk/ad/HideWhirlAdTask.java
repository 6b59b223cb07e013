/*
 * Hides the AdWhirl banner; AdBannerManager.hide posts it to the UI thread.
 */
package com.quatavia.sdk.ad;

import android.view.View;

final class HideWhirlAdTask implements Runnable {

	@Override
	public final void run() {
		// 设置广告不可见
		AdBannerManager.adwhirlLayout.setVisibility(View.GONE);
	}
}
