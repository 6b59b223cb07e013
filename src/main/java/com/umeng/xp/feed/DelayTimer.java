/*
 * A one-shot thread that sleeps Config.REFRESH_INTERVAL milliseconds, then posts an empty message
 * that makes DelayHandler call the listener's onTimeout.
 */
package com.umeng.xp.feed;

import android.os.Handler;

import com.umeng.xp.config.Config;

/**
 * 刷新Feeds的计时器
 * */
public final class DelayTimer extends Thread {

	public TimerCallback listener;
	final Handler handler = new DelayHandler(this);

	public DelayTimer(TimerCallback listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			if (Config.DEBUG_MODE) {
				// Debug mode overwrites the shared interval with 3000 ms for all later readers as
				// well.
				Config.REFRESH_INTERVAL = 3000;
			}
			// An interrupt during the sleep skips the message, so the timeout never fires.
			Thread.sleep(Config.REFRESH_INTERVAL);
			this.handler.sendEmptyMessage(0);
		} catch (InterruptedException e) {
		}
	}
}
