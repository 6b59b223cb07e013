/*
 * Keeps the player's name and the local score table. The name lives both in SdkConfig.USERNAME and
 * in private SharedPreferences under "userName"; getUserName prefers the in-memory value and
 * setUserName writes both. saveLocalScore and update go through a DataStore on the configured
 * database. showInputName records the activity and score, then opens InputNameDialog on the UI
 * thread.
 */
package com.quatavia.sdk.ranklist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatavia.sdk.d.DataStore;
import com.quatavia.sdk.util.SdkConfig;

import java.util.HashMap;
import java.util.Map;

public final class RankManager {
	Activity activity;
	int score = 120;
	/**
	 * Static so that NameLengthFilter can read the current name text; InputNameDialog sets it in
	 * onCreate.
	 */
	static EditText nameEdit;
	ImageView submitView;

	public final String getUserName(Activity ctx) {
		String username = "";

		if (SdkConfig.getInstance().USERNAME != null

				&& SdkConfig.getInstance().USERNAME.length() > 0) {
			username = SdkConfig.getInstance().USERNAME;
		} else {
			SharedPreferences settings = ctx.getSharedPreferences(SdkConfig
					.getInstance().SAVE_USERNAME, Context.MODE_PRIVATE);
			// With no saved name this is null, and null is cached into USERNAME too, so the next
			// call reads preferences again.
			username = settings.getString("userName", null);
			SdkConfig.getInstance().USERNAME = username;
		}
		return username;
	}

	public final int saveLocalScore(int score, Activity act) {
		final DataStore dataStore = new DataStore(act, SdkConfig.getInstance().DATABASE_NAME);

		int result = 0;
		Map dataMap = new HashMap();
		// Rows are saved under the localized ranklist_player string, not the player's own name.
		dataMap.put("username", act.getString(SdkConfig.getInstance().getResId(
				"string", "ranklist_player")));
		dataMap.put("score", String.valueOf(score));
		dataMap.put("gameId", SdkConfig.getInstance().GAME_ID);

		Map lastDataMap = dataStore.findLast();
		if (lastDataMap.size() > 0) {
			int lastScore = Integer.parseInt((String) lastDataMap.get("score"));

			int localrankNum = dataStore.findCount();
			String id = (String) lastDataMap.get("_id");
			// Below 10 rows any score is inserted. With 10 rows and a last score of 50, a new
			// score of 50 gets a toast and 0 is returned, while 60 replaces that row.
			if (localrankNum < 10) {
				result = dataStore.saveLocalRanklist(dataMap);
			} else {
				// The last row is replaced only if the new score is greater than its score.
				if (score <= lastScore) {
					Toast
							.makeText(
									act,
									SdkConfig.getInstance().getResId(
											"string", "ranklist_uninto_ranking"),
									Toast.LENGTH_SHORT).show();
				} else {
					dataStore.deleteById(id);
					result = dataStore.saveLocalRanklist(dataMap);
				}
			}
		} else {
			result = dataStore.saveLocalRanklist(dataMap);
		}

		return result;
	}

	public final void setUserName(String userName, Activity ctx) {
		SharedPreferences settings = ctx.getSharedPreferences(
				SdkConfig.getInstance().SAVE_USERNAME, Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("userName", userName);
		SdkConfig.getInstance().USERNAME = userName;

		// commit writes to storage synchronously on the calling thread.
		editor.commit();
	}

	public final void showInputName(Activity activity, int score) {
		this.activity = activity;
		// Both must be set before the task is posted, since the task and the dialog read activity
		// and score from this object.
		this.score = score;
		activity.runOnUiThread(new ShowInputNameTask(this));
	}

	/**
	 * 更新本地数据到数据库
	 */
	public final boolean update(String userName, int _id) {
		final DataStore dataStore = new DataStore(activity, SdkConfig.getInstance().DATABASE_NAME);
		boolean result = dataStore.updateRanklist(userName, _id);
		return result;

	}
}
