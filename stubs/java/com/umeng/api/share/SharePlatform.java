// Stand-in for the Umeng share platforms.
package com.umeng.api.share;

public enum SharePlatform {
	RENR, SINA, TENC
}
