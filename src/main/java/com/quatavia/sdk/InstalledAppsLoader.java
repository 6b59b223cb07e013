package com.quatavia.sdk;

import android.app.Activity;

import com.quatavia.sdk.util.AppManager2;
import com.quatavia.sdk.api.MoreGameApi;

import java.util.LinkedList;

import org.json.JSONException;

/**
 * Background thread that fills AppManager2.install and AppManager2.games. A JSONException from
 * getFriendList is only printed and leaves games as an empty LinkedList.
 */
final class InstalledAppsLoader extends Thread {
	private final Activity activity;

	InstalledAppsLoader(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 加载已安装的apps
		try {
			if (false) {
				throw (JSONException) null;
			}
			AppManager2.install = AppManager2.getInstalledApps(activity,false);
			AppManager2.games = new LinkedList();
			AppManager2.games = MoreGameApi.getFriendList(activity);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
