/*
 * Runnable for the UI thread that shows InputNameDialog unless IS_SHOW_INPUTNAME is true; the
 * dialog sets that flag in onCreate.
 */
package com.quatavia.sdk.ranklist;

final class ShowInputNameTask implements Runnable {
	final RankManager owner;

	ShowInputNameTask(RankManager rankManager) {
		this.owner = rankManager;
	}

	public final void run() {
		if (!com.quatavia.sdk.util.SdkConfig.getInstance().IS_SHOW_INPUTNAME) {
			InputNameDialog inputNameDialog = new InputNameDialog(
					owner, owner.activity);
			inputNameDialog.show();
		}

	}
}
