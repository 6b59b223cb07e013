/*
 * Single callback method that takes the AdItem being acted on.
 */
package com.umeng.xp.feed;

import com.umeng.xp.AdItem;

public interface ItemClickListener {

	void click(AdItem entity);
}
