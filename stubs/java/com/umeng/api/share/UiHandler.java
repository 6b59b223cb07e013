// Stand-in for ShareSdk's UI handler: reports a refused sign-in (what = AuthTask's url type) as a toast.
package com.umeng.api.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.umeng.api.common.ApiUtils;
import com.umeng.api.common.SnsConstants;

final class UiHandler extends Handler {

	UiHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public final void handleMessage(Message msg) {
		Toast.makeText(SnsConstants.context, ApiUtils.getResourceString(SnsConstants.context,
				ShareSdk.oauthFailedString), Toast.LENGTH_SHORT).show();
	}
}
