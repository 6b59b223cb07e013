/*
 * Hands every result of the fallback network fetch to the delegate unchanged. On success it calls
 * the parent's reload, so background prefetches start just as they do after a cache hit.
 */
package com.umeng.xp.feed;

import java.util.List;

final class ForwardCallback implements DataCallback {

	private final DataCallback delegate;
	private final boolean refresh;
	final CacheFallbackCallback parent;

	ForwardCallback(CacheFallbackCallback parent, DataCallback delegate,
			boolean refresh) {
		this.parent = parent;
		this.delegate = delegate;
		this.refresh = refresh;
	}

	@Override
	public final void dataReceived(int status, List adReceivers) {
		this.delegate.dataReceived(status, adReceivers);
		if (status == STATUS_SUCCESS) {
			this.parent.reload(refresh);
		}
	}
}
