/*
 * Single no-argument callback, which DelayHandler calls when a DelayTimer expires.
 */
package com.umeng.xp.feed;

public interface TimerCallback {

	public void onTimeout();
}
