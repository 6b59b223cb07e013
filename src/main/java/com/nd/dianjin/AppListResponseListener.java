/*
 * Receives the app list request result for an OfferBanner: on success it stores the server's total
 * item count, then restarts the banner's flip timer.
 */
package com.nd.dianjin;

import com.nd.dianjin.webservice.WebServiceListener;

final class AppListResponseListener extends WebServiceListener {
	final OfferBanner banner;

	AppListResponseListener(OfferBanner banner) {
		this.banner = banner;
	}

	public final void onResponse(int status, Integer totalSize) {
		if (status == DianJinPlatform.DIANJIN_SUCCESS) {
			this.banner.TOTAL_SIZE = totalSize;
		}
		// This is cleared on failure too, so a later flip past the end of the list can request
		// again.
		this.banner.requestWaitFlag = false;
		this.banner.handler.removeMessages(banner.MSGID_FLIPAD);
		this.banner.handler.sendEmptyMessageDelayed(banner.MSGID_FLIPAD, banner.refreshInterval);
	}

	@Override
	public final void onResponse(int status, Object result) {
		onResponse(status, (Integer) result);
	}
}
