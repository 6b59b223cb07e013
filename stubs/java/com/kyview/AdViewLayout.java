// Stand-in for the AdView (kyview) banner: an empty view (the ad service cannot be reached).
package com.kyview;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdViewLayout extends FrameLayout {
	final String key;

	public AdViewLayout(Activity activity, String key) {
		super(activity);
		this.key = key;
	}
}
