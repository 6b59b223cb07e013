/*
 * Re-shows the AdWhirl banner; AdBannerManager.show posts it to the UI thread.
 */
package com.quatavia.sdk.ad;

import android.view.View;

final class ShowWhirlAdTask implements Runnable {

	@Override
	public final void run() {
		// 设置广告可见
		AdBannerManager.adwhirlLayout.setVisibility(View.VISIBLE);
	}

}
