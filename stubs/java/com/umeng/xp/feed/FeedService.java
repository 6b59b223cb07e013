// Stand-in for the Umeng xp feed service state that the feed threads and callbacks share.
package com.umeng.xp.feed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedService {
	static int DEBUG_NEW_TIPS = -1;

	int page_index;
	Context mContext;
	String tag = "FeedService";
	final String prefsName = "umeng_xp_feed";
	final String firstCacheKey = "first_cache";
	final String secondCacheKey = "second_cache";
	final String cacheTimeKey = "cache_time";
	final String serverFlagKey = "server_flag";
	boolean trackNewTipsLocked;
	boolean trackNewTips;
	boolean styleLocked;
	String opensize;
	int style;
	int newTips;
	String sessionId;
	String landing_image;
	long[] timeLine = new long[2];

	Map buildRequestParams() {
		Map params = new HashMap();
		if (sessionId != null) {
			params.put("sid", sessionId);
		}
		return params;
	}

	static int countNewItems(FeedService service, List items) {
		return items.size();
	}
}
