/*
 * Only clears SdkConfig's IS_SUBMITED flag, so the next add-score click saves and prompts again;
 * no stored score is changed here.
 */
package com.quatavia.sdk;

import android.view.View;

final class DeleteScoreClickListener implements View.OnClickListener {
	 final GameSDKActivity activity;
	DeleteScoreClickListener(GameSDKActivity activity){
		super();
		this.activity = activity;
		
	}

	@Override
	public final void onClick(View view) {
		com.quatavia.sdk.util.SdkConfig.getInstance().IS_SUBMITED=(false);
	}
}
