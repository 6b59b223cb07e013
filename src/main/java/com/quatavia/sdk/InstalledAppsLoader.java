package com.quatavia.sdk;

import android.app.Activity;

import com.quatavia.sdk.util.SdkAppManager;
import com.quatavia.sdk.api.MoreGameApi;

import java.util.LinkedList;

import org.json.JSONException;

/**
 * Background thread that fills SdkAppManager.install and SdkAppManager.games. A JSONException from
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
			SdkAppManager.install = SdkAppManager.getInstalledApps(activity,false);
			SdkAppManager.games = new LinkedList();
			SdkAppManager.games = MoreGameApi.getFriendList(activity);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
