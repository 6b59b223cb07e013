package com.nd.dianjin;

import com.nd.dianjin.webservice.WebServiceListener;

final class AppListResponseListener extends WebServiceListener {
	final OfferBanner banner;

	AppListResponseListener(OfferBanner paramOfferBanner) {
		this.banner = paramOfferBanner;
	}

	/**
	 * TOTAL_SIZE changes only on success. Either way the pending flag clears and flipping
	 * restarts, so a failed fetch is retried after one interval.
	 */
	public final void onResponse(int status, Integer totalSize) {
		if (status == DianJinPlatform.DIANJIN_SUCCESS) {
			this.banner.TOTAL_SIZE = totalSize;
		}
		this.banner.requestWaitFlag = false;
		this.banner.handler.removeMessages(1);
		this.banner.handler.sendEmptyMessageDelayed(1, banner.refreshInterval);
	}

	@Override
	public final void onResponse(int status, Object result) {
		// The result must be an Integer, or the cast throws.
		onResponse(status, (Integer) result);
	}
}
