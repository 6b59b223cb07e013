/*
 * Bound to the share_to_weibo button, but it opens the Umeng feedback screen; weibo sharing goes
 * through SdkFacade.weiboShare instead.
 */
package com.quatavia.sdk;

import android.view.View;

import com.umeng.fb.UMFeedbackService;

final class ShareClickListener implements View.OnClickListener {
		final GameSDKActivity activity;
		ShareClickListener(GameSDKActivity activity)
		{
			super();
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			// 反馈
			UMFeedbackService.openUmengFeedbackSDK(activity);
		}

	
}
