// Stand-in for the Umeng text helper.
package com.umeng.common.util;

public final class TextHelper {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
