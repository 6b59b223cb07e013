// Stand-in for the Umeng preference helper: one private preferences file.
package com.umeng.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
	}
}
