/*
 * Callback that receives a view together with a FitType value.
 */
package com.umeng.xp.feed;

import android.view.View;

public interface FitTypeListener {

	public void onFitType(View ad, FitType type);
}
