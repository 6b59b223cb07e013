// Stand-in for the DianJin banner's screen receiver: flipping stops when the screen goes off and resumes on unlock.
package com.nd.dianjin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {
	final OfferBanner banner;

	ScreenStateReceiver(OfferBanner banner) {
		this.banner = banner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
			banner.cannelTimer();
		} else {
			banner.startTimer();
		}
	}
}
