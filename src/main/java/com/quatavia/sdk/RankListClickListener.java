package com.quatavia.sdk;

import android.view.View;

/**
 * Opens the rank list for whatever user name SdkConfig holds at click time.
 */
final class RankListClickListener implements View.OnClickListener {
	final GameSDKActivity activity;

	RankListClickListener(GameSDKActivity paramGameSDKActivity) {
		super();
		this.activity = paramGameSDKActivity;

	}

	@Override
	public final void onClick(View paramView) {
		SdkFacade.ranklist(activity);
	}
}
