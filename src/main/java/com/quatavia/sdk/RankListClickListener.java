/*
 * Button listener that opens the rank list through SdkFacade.ranklist, using the name
 * SdkConfig.USERNAME holds.
 */
package com.quatavia.sdk;

import android.view.View;

final class RankListClickListener implements View.OnClickListener {
	final GameSDKActivity activity;

	RankListClickListener(GameSDKActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public final void onClick(View view) {
		SdkFacade.ranklist(activity);
	}
}
