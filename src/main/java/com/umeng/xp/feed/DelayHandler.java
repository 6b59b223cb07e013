/*
 * Ignores the message contents and calls the owning DelayTimer's listener onTimeout on the thread
 * whose Looper it bound to.
 */
package com.umeng.xp.feed;

import android.os.Handler;
import android.os.Message;

final class DelayHandler extends Handler {
	
	final DelayTimer owner;
	
	DelayHandler(DelayTimer timer) {
		super();
		this.owner = timer;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		this.owner.listener.onTimeout();
	}
}
