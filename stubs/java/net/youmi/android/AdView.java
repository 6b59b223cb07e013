// Stand-in for the Youmi banner: an empty view (the ad service cannot be reached).
package net.youmi.android;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}
}
