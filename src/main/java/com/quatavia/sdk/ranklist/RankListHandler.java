/*
 * Handler for the controller's list: a message with what 0 shows the empty-list prompt, any other
 * value hides it, and in both cases the current adapter is told its data changed.
 */
package com.quatavia.sdk.ranklist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class RankListHandler extends Handler {
	final RankListController owner;

	RankListHandler(RankListController rankListController) {
		this.owner = rankListController;
	}

	public final void handleMessage(Message msg) {

		super.handleMessage(msg);
		if (msg.what == 0) {
			owner.promptView.setVisibility(View.VISIBLE);
		} else {
			owner.promptView.setVisibility(View.GONE);
		}

		owner.adapter.notifyDataSetChanged();;

	}

}
