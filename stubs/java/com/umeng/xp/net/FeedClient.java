// Stand-in for the Umeng xp feed client: the feed service cannot be reached, so there is no response.
package com.umeng.xp.net;

public class FeedClient {

	public FeedResponse execute(FeedRequest request) {
		return null;
	}
}
