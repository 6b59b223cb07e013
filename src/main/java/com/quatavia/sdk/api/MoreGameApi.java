/*
 * Fetches the list of other games for the current game and channel and turns each JSON entry into
 * an AppDetailItem. A network failure or an empty reply yields an empty list, while malformed JSON
 * propagates as JSONException to the caller.
 */
package com.quatavia.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quatavia.sdk.util.SdkConfig;
import com.quatavia.sdk.model.AppDetailItem;

public final class MoreGameApi {
	
	public static List getFriendList(Context context) throws JSONException {
    	// Raw list of AppDetailItem objects; callers cast the elements themselves.
    	List list = new ArrayList();
        //获取更多游戏列表
        
		String appId = SdkConfig.getInstance().GAME_ID;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("gameId", appId));
		params.add(new BasicNameValuePair("channel", SdkConfig.getInstance().CHANNEL_NAME));
		String url = HttpUtils.getFunctionURL("Game", "moreGameChannel");
		
		String jsonData = null;
		try{
			jsonData = HttpUtils.postData(url, params);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(jsonData == null || "".equals(jsonData)){
			return list;
		}
		
		// The localized moregame_name string is used as the JSON key for the title, so the field
		// read depends on the device's resources.
		String gameNameValue = context.getString(SdkConfig.getInstance().getResId("string", "moregame_name"));
		JSONObject jsonObject = new JSONObject(jsonData);
		JSONArray jsonArray = jsonObject.getJSONArray("games");
		if(jsonArray == null) {
			return list;
		}
		
		for(int i = 0; i < jsonArray.length(); i++){
			JSONObject object = (JSONObject)jsonArray.opt(i);
			String iconurl = object.optString("icon");
			String title = object.optString(gameNameValue);
			String desc = object.optString("description");
			String httpUrl = object.optString("url");
			String image = object.optString("image");
			
			AppDetailItem item = new AppDetailItem();
			item.setIcon(iconurl);
			item.setName(title);
			// Indexes are 1-based: the first array element gets index 1.
			item.index = i+1;
			
			item.packageName = object.optString("packageName");
			// Missing numeric fields default through org.json: score and fileSize become NaN and
			// versionCode becomes 0; missing strings become empty.
			item.score = object.optDouble("score");
			item.setShortDescribe(desc);
			item.url = httpUrl;
			item.versionCode = object.optInt("versionCode");
			item.fileSize = object.optDouble("fileSize");
			item.setImage(image);
			list.add(item);
		}
        
		return list;
    }


}
