/*
 * Wraps a delegate for a cache-first load. A successful cache result goes straight to the
 * delegate, and a failure falls back to a network fetch through ForwardCallback. After either one
 * succeeds, reload starts network fetches with no callback, and those fetches store their
 * responses in the shared-preferences cache for the next load.
 */
package com.umeng.xp.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.List;
import java.util.Map;

import com.umeng.common.Logger;

final class CacheFallbackCallback implements DataCallback {

	private final boolean refresh;
	private final DataCallback delegate;
	final FeedService owner;

	CacheFallbackCallback(FeedService owner, DataCallback delegate, boolean refresh) {
		this.owner = owner;
		this.delegate = delegate;
		this.refresh = refresh;
	}
	
	/**
	 * With refresh set, the second cache is cleared and an extra fetch drops "sid", so its
	 * response is stored under the first-cache key.
	 */
	final void reload(boolean isRefresh) {
		if (owner.page_index >= 0) {
			if (isRefresh) {
				SharedPreferences prefs = owner.mContext
						.getSharedPreferences(owner.prefsName, Context.MODE_PRIVATE);
				synchronized (prefs) {
					Editor editor = prefs.edit();
					editor.remove(owner.secondCacheKey);
					editor.commit();
				}
			}
			new DataFetchThread(owner, null, 0, null)
					.start();
		}
		if (isRefresh) {
			Map params = owner.buildRequestParams();
			if (params.containsKey("sid")) {
				params.remove("sid");
			}
			new DataFetchThread(owner, null, 0, params)
					.start();
		}
	}

	@Override
	public final void dataReceived(int status, List receivers) {
		if (status == STATUS_SUCCESS) {
			delegate.dataReceived(status, receivers);
			this.reload(this.refresh);
		} else {
			Logger.info(owner.tag, "Get from cache failed...");
			ForwardCallback callback = new ForwardCallback(this, delegate,
					refresh);
			new DataFetchThread(owner, callback, 0, null)
					.start();
		}
	}
}
