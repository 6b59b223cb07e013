/*
 * Runnable for the UI thread that opens RankListDialog only while IS_SHOW_RANKLIST is false.
 */
package com.quatavia.sdk.ranklist;

import com.quatavia.sdk.util.SdkConfig;

final class ShowRankListTask implements Runnable {
	final RankListController owner;

	ShowRankListTask(RankListController rankListController) {
		this.owner = rankListController;
	}

	public final void run() {
		if (!SdkConfig.getInstance().IS_SHOW_RANKLIST) {
			new RankListDialog(owner,

			owner.activity).show();
		}

	}
}
