// Stand-in for the Tencent MobWIN banner: an empty view (the ad service cannot be reached).
package com.tencent.exmobwin.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class TAdView extends FrameLayout {
	AdListener adListener;

	public TAdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}
}
