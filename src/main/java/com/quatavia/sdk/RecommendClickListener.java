package com.quatavia.sdk;

import android.view.View;

/**
 * Opens the recommend view with a callback whose give() does nothing.
 */
final class RecommendClickListener implements View.OnClickListener {
	final GameSDKActivity activity;

	RecommendClickListener(GameSDKActivity paramGameSDKActivity) {
		super();
		this.activity = paramGameSDKActivity;

		
	}

	@Override
	public final void onClick(View paramView) {
		SdkFacade.recommend(activity,new RecommendCallback(this));
	}

	
}
