/*
 * Button listener calling SdkFacade.showAD, which sets the SdkConfig context and re-shows a hidden
 * ad view.
 */
package com.quatavia.sdk;

import android.view.View;

final class ShowAdClickListener implements View.OnClickListener {
		 final GameSDKActivity activity;
		ShowAdClickListener(GameSDKActivity activity)
		{
			super();
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			SdkFacade.showAD(activity);
		}
	}
