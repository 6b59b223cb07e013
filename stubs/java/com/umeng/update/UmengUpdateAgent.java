// Stand-in for the Umeng update agent: there is no update service, so no update is ever offered.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {
	static boolean updateOnlyWifi;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void update(Context context) {
	}
}
