/*
 * Callback pair: a TransitionAction at the start and a LoadResult at the end, each with the feed.
 */
package com.umeng.xp.feed;

import android.view.ViewGroup;

public interface TransitionListener {

	public void onStart(TransitionAction action, ViewGroup feed);

	public void onEnd(LoadResult result, ViewGroup feed);
}
