/*
 * Shared state for one ranking screen: RankListDialog fills in the view fields, and
 * RankListLoadTask, RankListHandler and the adapter read them. The four tab lists cache loaded
 * rankings for as long as this controller lives. showRankList stores the activity and name, then
 * shows the dialog on the UI thread.
 */
package com.quatavia.sdk.ranklist;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class RankListController {

	Button localButton;
	Button worldButton;
	Button monthButton;
	Button weekButton;
	RankListAdapter adapter;
	ImageView backButton;
	List rankItems = new ArrayList();;
	ListView listView;
	Activity activity;
	String username;
	TextView promptView;
	List weekList = new ArrayList();
	List monthList = new ArrayList();
	List worldList = new ArrayList();
	List localList = new ArrayList();
	ProgressBar loadingBar;

	Handler handler = new RankListHandler(this);

	public final void showRankList(Activity ctx, String username) {
		this.activity = ctx;
		this.username = username;
		this.activity.runOnUiThread(new ShowRankListTask(this));
	}
}
