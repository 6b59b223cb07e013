// Stand-in for the AdWhirl manager.
package com.adwhirl;

public final class AdWhirlManager {
	static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout) {
		configExpireTimeout = timeout;
	}
}
