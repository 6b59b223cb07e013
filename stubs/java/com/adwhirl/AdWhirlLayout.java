// Stand-in for the AdWhirl banner: an empty view (the ad service cannot be reached).
package com.adwhirl;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout {
	final String key;

	public AdWhirlLayout(Activity activity, String key) {
		super(activity);
		this.key = key;
	}
}
