/*
 * Caches a ranking row's three text views so that a reused row skips findViewById.
 */
package com.quatavia.sdk.ranklist;

import android.widget.TextView;

/**
 * holder缓存view
 */
final class ViewHolder {
	final RankListAdapter owner;
	TextView userView;
	TextView scoreView;
	TextView rankView;

	ViewHolder(RankListAdapter rankListAdapter) {
		this.owner = rankListAdapter;
	}
}
