/*
 * Pairs an AdItem with its list index, as returned by AdIterator.nextIndexed.
 */
package com.umeng.xp.feed;

import com.umeng.xp.AdItem;

public final class IndexedAd {
	public AdItem ad;
	public int index = -1;

	public IndexedAd(AdItem ad, int index) {
		this.ad = ad;
		this.index = index;
	}
}
