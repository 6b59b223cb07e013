package com.quatavia.sdk;

import android.view.View;

/**
 * Hides the visible banner; the stored activity is not passed on.
 */
final class HideAdClickListener implements View.OnClickListener {
	final GameSDKActivity activity;

	HideAdClickListener(GameSDKActivity paramGameSDKActivity) {
		super();
		this.activity = paramGameSDKActivity;

	}

	@Override
	public final void onClick(View paramView) {
		SdkFacade.hideAD();
	}
}
