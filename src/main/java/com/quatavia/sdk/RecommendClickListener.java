/*
 * Button listener that opens the recommend screen via SdkFacade.recommend, passing a
 * RecommendCallback whose give method does nothing.
 */
package com.quatavia.sdk;

import android.view.View;

final class RecommendClickListener implements View.OnClickListener {
	final GameSDKActivity activity;

	RecommendClickListener(GameSDKActivity activity) {
		super();
		this.activity = activity;

		
	}

	@Override
	public final void onClick(View view) {
		SdkFacade.recommend(activity,new RecommendCallback(this));
	}

	
}
