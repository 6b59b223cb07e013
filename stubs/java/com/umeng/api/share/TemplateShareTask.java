// Stand-in for the template share task: fetches the default messages off the UI thread and saves what parses.
package com.umeng.api.share;

import android.content.Context;

import com.umeng.api.common.HttpClient2;
import com.umeng.api.common.SnsConstants;

import java.util.Map;

class TemplateShareTask implements Runnable {
	private final Map dict;
	private final Context context;

	TemplateShareTask(Map dict, Context context) {
		this.dict = dict;
		this.context = context;
	}

	@Override
	public final void run() {
		ShareSdk.saveDefaultMessages(context, dict,
				HttpClient2.get(SnsConstants.IMEI, SnsConstants.APPKEY, SnsConstants.SNS_URL_DEFAULT_MSG));
	}
}
