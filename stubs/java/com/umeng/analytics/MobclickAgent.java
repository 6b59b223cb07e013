// Stand-in for the Umeng analytics agent: no reporting, and no online parameters are ever served.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

	public static void onError(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	/**
	 * No online parameter is known, so every key answers "" and the callers keep their defaults.
	 */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
