// Stand-in for the Umeng xp ad wall (kept under the obfuscated name its caller uses): the ad service cannot be reached, so no wall shows.
package com.umeng.xp.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.umeng.xp.c.a_2;

public class i {
	final Activity activity;
	final a_2 config;

	public i(Activity activity, a_2 config) {
		this.activity = activity;
		this.config = config;
	}

	public void addView(int type, Object listener, Drawable[] icons) {
	}
}
