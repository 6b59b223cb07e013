// Stand-in for the Umeng xp settings.
package com.umeng.xp.config;

public final class Config {
	public static String LOG_TAG = "UmengXp";
	public static boolean show_size;
	public static boolean DEBUG_MODE;
	public static boolean IGNORE_SERVER_INTERVAL;
	public static long REFRESH_INTERVAL = 30000;
}
