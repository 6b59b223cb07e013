// Stand-in for the DianJin banner animations, looked up by method name.
package com.nd.dianjin.r;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ResourceHelper {

	private static Animation slide(float fromX, float toX, float fromY, float toY) {
		return timed(new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
	}

	private static Animation timed(Animation animation) {
		animation.setDuration(500);
		return animation;
	}

	public Animation pushUpInAnimationSet(Context context) {
		return slide(0, 0, 1, 0);
	}

	public Animation pushUpOutAnimationSet(Context context) {
		return slide(0, 0, 0, -1);
	}

	public Animation pushLeftInAnimationSet(Context context) {
		return slide(1, 0, 0, 0);
	}

	public Animation pushLeftOutAnimationSet(Context context) {
		return slide(0, -1, 0, 0);
	}

	public Animation fadeInAnimationSet(Context context) {
		return timed(new AlphaAnimation(0, 1));
	}

	public Animation fadeOutAnimationSet(Context context) {
		return timed(new AlphaAnimation(1, 0));
	}

	public Animation hyperspaceInAnimationSet(Context context) {
		return timed(new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
	}

	public Animation hyperspaceOutAnimationSet(Context context) {
		return timed(new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
	}
}
