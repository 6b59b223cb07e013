// Stand-in for the Umeng share HTTP client: the share service cannot be reached, so no network is used; sign-in gives no auth info, the rest an error text.
package com.umeng.api.common;

import com.umeng.api.share.SharePlatform;

public final class HttpClient2 {
	public static final String REFUSED = "error: share service unreachable";

	public static String post(String imei, String appkey, String secret, String url, SharePlatform to) {
		return ""; // no auth info: ShareSdk.isAuthorized reads "" as not signed in
	}

	public static String get(String imei, String appkey, String url) {
		return REFUSED;
	}

	public static String post_String(String url, String msg, String appkey, String platform) {
		return REFUSED;
	}

	public static String post_Image(String url, String msg, byte[] image, String appkey, String platform) {
		return REFUSED;
	}
}
