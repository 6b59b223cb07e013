/*
 * Looks up a game's latest version code, download URL and update policy on the server and returns
 * them in a VersionInfo.
 */
package com.quatavia.sdk.api;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.quatavia.sdk.model.VersionInfo;

public final class ServerGameInfoApi {
	public static VersionInfo getServerGameInfo(String appId) throws JSONException {
		VersionInfo info = new VersionInfo();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("gameId", appId));
		String url = HttpUtils.getFunctionURL("Game", "getGameById");
		
		String jsonData = null;
		try{
			jsonData = HttpUtils.postData(url, params);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// On network failure the VersionInfo is returned with its default field values.
		if(jsonData == null)
			return info;
		
		JSONObject jsonObject = new JSONObject(jsonData);
		JSONObject games = jsonObject.getJSONObject("games");
		if(games == null)
			return info;
		
		String url_value = games.optString("url");
		// Missing fields become 0 for the integers and an empty string for the URL.
		int policy = games.optInt("update_policy");
		int version_value = games.optInt("versionCode");
		info.apkUrl = url_value;
		info.policy = policy;
		info.versionCode = version_value;
		return info;
	}
	

}
