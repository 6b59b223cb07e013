/*
 * Runs on the thread that built the owning DataFetchThread and forwards its result to that
 * thread's callback, doing nothing when the callback is null. A null list becomes STATUS_FAIL.
 * Otherwise the result is STATUS_SUCCESS, delivered after the owner's newTips count is adjusted.
 */
package com.umeng.xp.feed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import com.umeng.common.Logger;
import com.umeng.xp.config.Config;

final class ResultHandler extends Handler{
	
	final DataFetchThread owner;
	
	ResultHandler(DataFetchThread callBackThread) {
		super();
		this.owner = callBackThread;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (owner.callback != null) {
			if (msg == null || msg.obj == null) {
				owner.callback.dataReceived(DataCallback.STATUS_FAIL, null);
			} else {
				List adReceivers = (List) msg.obj;
				if (owner.owner.trackNewTips) {
					int tipsChanged = FeedService.countNewItems(owner.owner, adReceivers);
					if (tipsChanged > 0 && owner.owner.newTips > 0) {
						int oldVal = owner.owner.newTips;
						// With newTips 5 and 2 counted, newTips becomes 3. A result of 0 or below
						// is pinned to -1.
						owner.owner.newTips -= tipsChanged;
						if (owner.owner.newTips <= 0) {
							owner.owner.newTips = -1;
						}
						Logger.info(Config.LOG_TAG, "new tips has changed "
								+ oldVal + " ===> " + owner.owner.newTips);
					}
				}
				owner.callback.dataReceived(DataCallback.STATUS_SUCCESS, adReceivers);
			}
		}
	}
}
