/*
 * Loads one period's ranking in the background and shows it. onPreExecute shows the loading bar
 * and hides the empty prompt, and doInBackground asks RankApi for the period's rows into a private
 * list. onPostExecute copies those rows into the list it was given and shows the prompt if none
 * came. It then hides the bar and binds a fresh adapter to the controller's list view.
 */
package com.quatavia.sdk.ranklist;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.quatavia.sdk.api.RankApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台加载排行榜数据
 */
final class RankListLoadTask extends AsyncTask {
	final RankListController owner;

	private Context context;
	private String username;
	private String period;

	private List resultList;

	private final List loaded = new ArrayList();

	private ProgressBar progressBar;

	public RankListLoadTask(RankListController rankListController,

	String username, Context context, List resultList,

	ProgressBar progressBar, String period) {
		super();

		this.owner = rankListController;
		this.username = username;
		this.context = context;
		this.resultList = resultList;
		this.progressBar = progressBar;
		this.period = period;
	}

	/**
	 * Runs on a worker thread, so it fills its own list: resultList, which an adapter may show
	 * already, changes only in onPostExecute.
	 */
	protected final Object doInBackground(Object... params) {
		RankApi.getRanklist(context, period, loaded, username);
		return null;
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object result) {
		// Clearing and refilling keeps the same list object, which is the controller's tab cache,
		// so later tab clicks find the rows.
		resultList.clear();
		resultList.addAll(loaded);
		if (resultList.size() == 0) {
			owner.promptView.setVisibility(View.VISIBLE);
		}
		progressBar.setVisibility(View.GONE);

		owner.adapter = new RankListAdapter(owner, context, resultList);
		owner.listView.setAdapter(owner.adapter);
		owner.adapter.notifyDataSetChanged();
	}

	protected final void onPreExecute() {
		progressBar.setVisibility(View.VISIBLE);
		owner.promptView.setVisibility(View.GONE);
		super.onPreExecute();
	}
}
