/*
 * Single callback that reports a new count as an int.
 */
package com.umeng.xp.feed;

public interface CountChangeListener {
	
	public void onChanged(int count);
}
