/*
 * Callback that RecommendClickListener hands to SdkFacade.recommend; give has an empty body, so
 * invoking it causes no action.
 */
package com.quatavia.sdk;

import com.quatavia.sdk.downloader.Callback;

final class RecommendCallback implements Callback {
	final RecommendClickListener recommendClickListener;

	RecommendCallback(RecommendClickListener recommendClickListener) {
		super();
		this.recommendClickListener = recommendClickListener;
	}

	@Override
	public final void give() {
	}

}
