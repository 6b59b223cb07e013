// Stand-in for the DianJin banner's overlay timer: hides the overlay and restarts flipping.
package com.nd.dianjin;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class OverlayHideHandler extends Handler {
	final OfferBanner banner;

	OverlayHideHandler(OfferBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == banner.MSGID_OVERLAYGONE) {
			banner.overlay.setVisibility(View.GONE);
			banner.handler.sendEmptyMessageDelayed(banner.MSGID_FLIPAD, banner.refreshInterval);
		}
	}
}
