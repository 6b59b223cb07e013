/*
 * Full-screen dialog for the ranking tables, working through its RankListController. onCreate
 * binds the layout's views into the controller, sets the shared IS_SHOW_RANKLIST flag that
 * ShowRankListTask checks, and loads or shows the local list. The four tab buttons (local, world,
 * month, week) all route to onClick. It highlights the chosen tab, resets the other three, and
 * then either starts a RankListLoadTask for that period or rebinds the cached list. The back
 * button and the back key both clear the flag and dismiss.
 */
package com.quatavia.sdk.ranklist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatavia.sdk.util.SdkConfig;

final class RankListDialog extends Dialog implements OnClickListener {
	final RankListController owner;

	public RankListDialog(RankListController rankListController,

	Context context) {
		// Takes its theme from the style resource named Dialog_Fullscreen, looked up by name
		// through SdkConfig.
		super(context, SdkConfig.getInstance().getResId("style",
				"Dialog_Fullscreen"));
		this.owner = rankListController;
	}

	public RankListDialog(RankListController rankListController,

	Context context, int theme) {
		super(context, theme);
		this.owner = rankListController;
	}

	public final void onClick(View v) {
		// A cached tab shows its list at once, so an earlier tab's empty prompt goes; a load shows
		// it again if nothing comes back.
		owner.promptView.setVisibility(View.GONE);

		// Going back clears IS_SHOW_RANKLIST so that ShowRankListTask can open the dialog again
		// later.
		if (v.getId() == SdkConfig.getInstance().getResId("id",
				"quatavia_sdk_ranklist_go_back")) {
			SdkConfig.getInstance().IS_SHOW_RANKLIST = false;
			this.dismiss();
		}

		// Each tab branch follows the same pattern: the pressed drawable on the chosen button, the
		// plain one on the other three, then load or show that tab's list.
		if (v.getId() == SdkConfig.getInstance().getResId("id",
				"quatavia_sdk_ranklist_local")) {
			owner.localButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top_pressed"));
			owner.worldButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));
			owner.monthButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));
			owner.weekButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));

			// An empty list means nothing is cached, so the tab loads through RankApi; a load that
			// returned no rows leaves the list empty, so clicking the tab again retries.
			if (owner.localList.size() == 0) {
				new RankListLoadTask(owner, owner.username, owner.activity,
						owner.localList, owner.loadingBar, "local").execute();
			} else {
				// A new adapter is built because each adapter is bound to one list; the cached
				// rows show without a fetch.
				owner.adapter = new RankListAdapter(owner, owner.activity,
						owner.localList);
				owner.listView.setAdapter(owner.adapter);
			}
		}
		if (v.getId() == SdkConfig.getInstance().getResId("id",
				"quatavia_sdk_ranklist_world")) {
			owner.worldButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top_pressed"));
			owner.localButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));
			owner.monthButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));
			owner.weekButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));

			if (owner.worldList.size() == 0) {
				// The load task writes into worldList itself, so the cache is filled when the task
				// finishes.
				new RankListLoadTask(owner, owner.username, owner.activity,
						owner.worldList, owner.loadingBar, "world").execute();
			} else {
				owner.adapter = new RankListAdapter(owner, owner.activity,
						owner.worldList);
				owner.listView.setAdapter(owner.adapter);
			}
		}
		if (v.getId() == SdkConfig.getInstance().getResId("id",
				"quatavia_sdk_ranklist_month")) {
			owner.monthButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top_pressed"));
			owner.worldButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));
			owner.localButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));
			owner.weekButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));

			if (owner.monthList.size() == 0) {
				new RankListLoadTask(owner, owner.username, owner.activity,
						owner.monthList, owner.loadingBar, "month").execute();
			} else {
				owner.adapter = new RankListAdapter(owner, owner.activity,
						owner.monthList);
				owner.listView.setAdapter(owner.adapter);
			}
		}
		if (v.getId() == SdkConfig.getInstance().getResId("id",
				"quatavia_sdk_ranklist_week")) {
			owner.weekButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top_pressed"));
			owner.monthButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));
			owner.worldButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));
			owner.localButton.setBackgroundResource(SdkConfig.getInstance()
					.getResId("drawable", "ranklist_top"));

			if (owner.weekList.size() == 0) {
				new RankListLoadTask(owner, owner.username, owner.activity,
						owner.weekList, owner.loadingBar, "week").execute();
			} else {
				owner.adapter = new RankListAdapter(owner, owner.activity,
						owner.weekList);
				owner.listView.setAdapter(owner.adapter);
			}
		}

	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android rejects it once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setBackgroundDrawableResource(
				SdkConfig.getInstance().getResId("drawable", "help_about_bg"));

		setContentView(SdkConfig.getInstance().getResId("layout",
				"quatavia_ranklist"));

		// Set while the dialog is created, so a second showRankList call finds it true and opens
		// nothing.
		SdkConfig.getInstance().IS_SHOW_RANKLIST = true;
		// The views go into the controller before any load starts, because RankListLoadTask and
		// RankListHandler reach promptView, listView and the loading bar through it.
		owner.loadingBar = (ProgressBar) findViewById(SdkConfig.getInstance()
				.getResId("id", "quatavia_sdk_loading"));
		owner.localButton = (Button) findViewById(SdkConfig.getInstance()
				.getResId("id", "quatavia_sdk_ranklist_local"));
		owner.worldButton = (Button) findViewById(SdkConfig.getInstance()
				.getResId("id", "quatavia_sdk_ranklist_world"));
		owner.monthButton = (Button) findViewById(SdkConfig.getInstance()
				.getResId("id", "quatavia_sdk_ranklist_month"));
		owner.weekButton = (Button) findViewById(SdkConfig.getInstance()
				.getResId("id", "quatavia_sdk_ranklist_week"));
		owner.listView = (ListView) findViewById(SdkConfig.getInstance()
				.getResId("id", "quatavia_sdk_ranklist"));
		owner.promptView = (TextView) findViewById(SdkConfig.getInstance()
				.getResId("id", "quatavia_sdk_ranklist_prompt"));

		// All four tabs share this dialog's onClick; the back button is wired further down.
		owner.localButton.setOnClickListener(this);
		owner.worldButton.setOnClickListener(this);
		owner.monthButton.setOnClickListener(this);
		owner.weekButton.setOnClickListener(this);

		// An adapter over rankItems shows until the local list is in: a cached list replaces it
		// below, a local load that is still running replaces it in onPostExecute.
		owner.adapter = new RankListAdapter(owner, owner.activity,
				owner.rankItems);
		owner.listView.setAdapter(owner.adapter);

		// Same choice as the local tab in onClick: load when nothing is cached, otherwise rebind
		// the cached list at once.
		if (owner.localList.size() == 0) {
			new RankListLoadTask(owner, owner.username, owner.activity,
					owner.localList, owner.loadingBar, "local").execute();
		} else {
			owner.adapter = new RankListAdapter(owner, owner.activity,
					owner.localList);
			owner.listView.setAdapter(owner.adapter);
		}

		owner.backButton = (ImageView) findViewById(SdkConfig.getInstance()
				.getResId("id", "quatavia_sdk_ranklist_go_back"));

		owner.backButton.setOnClickListener(this);

	}

	/**
	 * Every key is reported as handled by returning true; only back clears the flag and closes the
	 * dialog.
	 */
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SdkConfig.getInstance().IS_SHOW_RANKLIST = false;
			this.dismiss();
		}
		return true;

	}

}
