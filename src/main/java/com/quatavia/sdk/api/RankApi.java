/*
 * Sends scores to the rank server and reads leaderboards from it, with a local database source.
 * getRanklist fills a list the caller owns, so that list reflects only the latest call.
 */
package com.quatavia.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quatavia.sdk.util.SdkConfig;
import com.quatavia.sdk.d.DataStore;

public final class RankApi {
	/**
	 * Returns the server's JSON reply, or null when the request fails, the status is not 200 or
	 * the body does not parse.
	 */
	public static JSONObject updateScore(String score, String gameId, String username){
		String url = SdkConfig.getInstance().getServerUrl("UserRank", "updateScore");
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", username);
		params.put("gameId", gameId);
		params.put("score", score);
		url = SdkConfig.getInstance().appendParams(url, params);
		
		JSONObject json = null;
		try{
			String content = HttpUtils.getData(url);
			json = new JSONObject(content);
		}catch(JSONException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * 获取排行榜数据
	 * @param context 
	 * @param type 排行类型，local 为本地排行
	 * @param list
	 */
	public static void getRanklist(Context context, String type, List list, String username) {
		// Cleared first, so on any failure below the list is left empty rather than holding stale
		// entries.
		list.clear();
		if(type.equals("local")){
			DataStore ds = new DataStore(context, SdkConfig.getInstance().DATABASE_NAME);
			// A null username falls back to the USERNAME configured in SdkConfig.
			if(username == null){
				list.addAll(ds.getLocalRanklist(SdkConfig.getInstance().USERNAME));
			}else{
				list.addAll(ds.getLocalRanklist(username));
			}
		}else{
			String url = SdkConfig.getInstance().getServerUrl("UserRank", "rankForDate");
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", type);
			url = SdkConfig.getInstance().appendParams(url, params);
			
			String jsonData = null;
			try{
				jsonData = HttpUtils.getData(url);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			if(jsonData == null || jsonData.length() == 0)
				return;
			
			JSONObject json;
			JSONArray array;
			try{
				json = new JSONObject(jsonData);
				array = json.getJSONArray("products");		
				if(array == null || array.length() == 0)
					return;
				for(int i=0; i < array.length(); i++){
					// Each remote row becomes a map with string values under the keys "user" and
					// "score"; an empty "products" array leaves the list empty.
					Map item = new HashMap<String, String>();
					item.put("user", array.getJSONObject(i).optString("username"));
					item.put("score", array.getJSONObject(i).optString("score"));
					list.add(item);
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
	}
	

}
