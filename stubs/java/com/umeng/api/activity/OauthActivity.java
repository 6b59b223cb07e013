// Stand-in for the Umeng sign-in screen: the sign-in service refuses, the listener hears the error and the screen closes.
package com.umeng.api.activity;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.api.common.HttpClient2;
import com.umeng.api.common.SnsConstants;
import com.umeng.api.exception.ShareException;
import com.umeng.api.share.SharePlatform;
import com.umeng.api.share.ShareListener;
import com.umeng.api.share.ShareSdk;

public class OauthActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareListener listener = SnsConstants.TO == SharePlatform.RENR ? ShareSdk.mRenrListener
				: SnsConstants.TO == SharePlatform.SINA ? ShareSdk.mSinaListener : ShareSdk.mTencListener;
		if (listener != null) {
			listener.onError(new ShareException(HttpClient2.REFUSED));
		}
		finish();
	}
}
