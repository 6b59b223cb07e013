/*
 * Button listener that calls SdkFacade.hideAD, which hides whichever ad view AdBannerManager built
 * and needs no activity.
 */
package com.quatavia.sdk;

import android.view.View;

final class HideAdClickListener implements View.OnClickListener {
	final GameSDKActivity activity;

	HideAdClickListener(GameSDKActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public final void onClick(View view) {
		SdkFacade.hideAD();
	}
}
