// Stand-in for the Tencent MobWIN manager: keeps the app's settings; destroy is safe without init.
package com.tencent.exmobwin;

import android.content.Context;

public final class MobWINManager {
	static Context context;
	static String appId;

	public static void init(Context ctx, String id, String channel, String extra, int[] adSizes) {
		context = ctx;
		appId = id;
	}

	public static void destroy() {
		context = null;
		appId = null;
	}
}
