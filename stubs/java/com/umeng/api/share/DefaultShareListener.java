// Stand-in for the default share listener: keeps the bound uid, reports errors to the log.
package com.umeng.api.share;

import android.content.Context;
import android.os.Bundle;

import com.umeng.api.common.SnsConstants;
import com.umeng.api.exception.ShareException;

final class DefaultShareListener implements ShareListener {
	private final Context context;
	private final SharePlatform to;

	DefaultShareListener(Context context, SharePlatform to) {
		this.context = context;
		this.to = to;
	}

	@Override
	public final void onComplete(Bundle values) {
		String key = to == SharePlatform.RENR ? SnsConstants.SNS_RENR_UID
				: to == SharePlatform.SINA ? SnsConstants.SNS_SINA_UID : SnsConstants.SNS_TENC_UID;
		context.getSharedPreferences(SnsConstants.SNS_SharedPrefer, Context.MODE_PRIVATE).edit()
				.putString(key, values.getString("uid")).commit();
	}

	@Override
	public final void onError(ShareException e) {
		e.printStackTrace();
	}
}
