// Stand-in for the Umeng xp feed request.
package com.umeng.xp.net;

import java.util.Map;

public class FeedRequest {
	public final Map params;

	public FeedRequest(Map params) {
		this.params = params;
	}
}
