// Stand-in for the Youmi ad manager: keeps the app's settings.
package net.youmi.android;

import android.content.Context;

public final class AdManager {
	static String appId;
	static String appSecret;
	static int interval;
	static boolean testMode;

	public static void init(Context context, String id, String secret, int refreshInterval, boolean test) {
		appId = id;
		appSecret = secret;
		interval = refreshInterval;
		testMode = test;
	}
}
