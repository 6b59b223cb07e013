package com.quatavia.sdk;

import android.view.View;

/**
 * Only clears IS_SUBMITED so a score can be submitted again; nothing is deleted.
 */
final class DeleteScoreClickListener implements View.OnClickListener {
	 final GameSDKActivity activity;
	DeleteScoreClickListener(GameSDKActivity paramGameSDKActivity){
		super();
		this.activity = paramGameSDKActivity;
		
	}

	@Override
	public final void onClick(View paramView) {
		com.quatavia.sdk.util.SdkConfig.getInstance().IS_SUBMITED=(false);
	}
}
