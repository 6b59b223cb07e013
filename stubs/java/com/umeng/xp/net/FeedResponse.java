// Stand-in for the Umeng xp feed response: the feed JSON; no field is read from it (the feed service cannot be reached).
package com.umeng.xp.net;

import java.util.List;

import org.json.JSONObject;

public class FeedResponse {
	public JSONObject json;
	public int trackNewTips;
	public int showSize;
	public String openSize;
	public int style;
	public int newTips;
	public String sessionId;
	public int interval;
	public int serverFlag;
	public String landingImage;
	public List items;

	public FeedResponse(JSONObject json) {
		this.json = json;
	}
}
