/*
 * Runs one data load off the UI thread, either from the shared-preferences cache (mode 1) or from
 * the network (any other mode). Both paths pass the response through parseResponse, which copies
 * server settings onto the owning FeedService and the global Config. run hands the item list, or
 * null, to ResultHandler, which calls the callback on the handler's thread. With no callback, a
 * network result is only cached under the first or second key for a later cache load.
 */
package com.umeng.xp.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import com.umeng.common.Logger;
import com.umeng.common.util.TextHelper;
import com.umeng.xp.config.Config;
import com.umeng.xp.net.FeedClient;
import com.umeng.xp.net.FeedRequest;
import com.umeng.xp.net.FeedResponse;

final class DataFetchThread extends Thread {
	
	DataCallback callback;
	private int requestMode;
	private Map params;
	
	final FeedService owner;
	/**
	 * A Handler built without a Looper argument binds to the constructing thread's Looper, so
	 * results arrive on that thread, not on this worker.
	 */
	private Handler handler = new ResultHandler(this);
	
	public DataFetchThread(FeedService owner, DataCallback callback, int requestMode, Map params) {
		this.owner = owner;
		this.callback = callback;
		this.requestMode = requestMode;
		this.params = params;
	}
	
	private List requestFromNetwork() {
		List adItems = null;
		// This random number is used only to label this request's error log.
		int rnum = new Random().nextInt(1000);
		
		boolean isFristRequest = true;
		Map params = null;
		if (this.params != null) {
			params = this.params;
		} else {
			params = owner.buildRequestParams();
		}
		if (params == null) {
			return null;
		}
		// A request counts as first unless the params carry a non-empty "sid", and this choice
		// picks the cache slot written below.
		if (params.containsKey("sid")) {
			String sid = ((String) params.get("sid"));
			isFristRequest = TextUtils.isEmpty(sid) ? true : false;
		}
		FeedResponse resp = new FeedClient().execute(new FeedRequest(params));
		if (resp != null && resp.json != null) {
			Logger.info(Config.LOG_TAG, "\trequestLive get resStr:\t" + resp.json.toString());
		} else {
			return null;
		}
		try {
			adItems = parseResponse(resp);
			// Only a non-empty list counts as success. The timestamp is refreshed for either slot,
			// which resets loadFromCache's age check.
			if (adItems != null && adItems.size() > 0) {
				if (callback == null) {
					// cache the response for later loads
					SharedPreferences prefs = owner.mContext.getSharedPreferences(owner.prefsName, Context.MODE_PRIVATE);
					synchronized (prefs) {
						Editor editor = prefs.edit();
						editor.putLong(owner.cacheTimeKey, System.currentTimeMillis());
						if (isFristRequest) {
							editor.putString(owner.firstCacheKey, resp.json.toString());
							editor.commit();
						} else {
							editor.putString(owner.secondCacheKey, resp.json.toString());
							editor.commit();
						}
					}
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			Logger.error(owner.tag,
					rnum + "  request from network error:", e);
			return null;
		}

		return adItems;
	}

	/**
	 * 处理响应
	 */
	private List parseResponse(FeedResponse resp) {
		// 解析远程请求回来的数据
		if (!this.owner.trackNewTipsLocked) {
			// loadFromCache also runs cached JSON through here, so a cache load overwrites this
			// same owner and Config state with the cached values. The locked flags keep
			// trackNewTips and style fixed.
			this.owner.trackNewTips = resp.trackNewTips == 1 ? true : false;
		}
		Config.show_size = resp.showSize == 1 ? true : false;
		this.owner.opensize = TextUtils.isEmpty(resp.openSize) ? "" : resp.openSize;
		if (!this.owner.styleLocked) {
			this.owner.style = resp.style;
		}

		if (Config.DEBUG_MODE && FeedService.DEBUG_NEW_TIPS >= 0) {
			this.owner.newTips = FeedService.DEBUG_NEW_TIPS;
		} else {
			this.owner.newTips = resp.newTips;
		}
		if (!(TextHelper.isEmpty(resp.sessionId))) {
			this.owner.sessionId = resp.sessionId;
		}
		// The interval is in seconds and applies only above 3, so 30 becomes 30000 ms. A value of
		// 3 or less leaves the current interval.
		if (resp.interval > 3 && !Config.IGNORE_SERVER_INTERVAL) {
			Config.REFRESH_INTERVAL = resp.interval * 1000;
		}
		SharedPreferences prefs = this.owner.mContext.getSharedPreferences(
				this.owner.prefsName, Context.MODE_PRIVATE);
		// The flag is written only when it differs from the stored one, which defaults to 0.
		if (prefs.getInt(this.owner.serverFlagKey, 0) != resp.serverFlag) {
			Editor editor = prefs.edit();
			editor.putInt(this.owner.serverFlagKey, resp.serverFlag);
			editor.commit();
			Logger.info(this.owner.tag, "Change the " + this.owner.serverFlagKey
					+ "   " + resp.serverFlag);
		}
		if (!(TextHelper.isEmpty(resp.landingImage))) {
			this.owner.landing_image = resp.landingImage;
		}
		// extract ads from response
		return resp.items;
	}
	
	private List loadFromCache() {
		List adItems = null;
		try {
			// load from cache
			SharedPreferences prefs = this.owner.mContext.getSharedPreferences(
					this.owner.prefsName, Context.MODE_PRIVATE);
			String key = null;
			if (TextUtils.isEmpty(this.owner.sessionId)) { // use
															// first-requesting
															// cache
				Logger.info(this.owner.tag, "Request data from first-cache..");
				// first load, check the interval
				Long last = prefs.getLong(this.owner.cacheTimeKey, 0);
				long duration = (System.currentTimeMillis() - last) / 1000;
				// The limit is 3600 × 47 = 169200 seconds. With no stored time, last is 0, so the
				// age is huge and the cache is cleared.
				if (duration > 3600 * (24 * 2 - 1)) {
					synchronized (prefs) {
						Editor editor = prefs.edit();
						editor.remove(this.owner.firstCacheKey);
						editor.remove(this.owner.secondCacheKey);
						editor.remove(this.owner.cacheTimeKey);
						editor.commit();
					}
					Logger.warn(this.owner.tag, "Cache data is inactivation...");
					return null;
				}
				key = this.owner.firstCacheKey;
			} else {
				Logger.info(this.owner.tag, "Request data from second-cache..");
				// not the first request.
				key = this.owner.secondCacheKey;
			}
			String cache = prefs.getString(key, null);
			// The entry is removed before parsing, so each cached response is served at most once,
			// even if parsing then fails.
			if (cache != null) {
				synchronized (prefs) {
					Editor editor = prefs.edit();
					editor.remove(key);
					editor.commit();
				}
				// parse from json str
				JSONObject cacheObject = new JSONObject(cache);
				List items = parseResponse(new FeedResponse(cacheObject));
				if (items != null && items.size() > 0)
					adItems = items;
			}
		} catch (Exception e) {
			// Any failure, such as malformed JSON, yields null, just like a miss.
			e.printStackTrace();
		}
		return adItems;
	}

	@Override
	public final void run() {
		// This is captured before the fetch because parseResponse may set sessionId. timeLine
		// records start and end only for a first request.
		boolean isFristRequest = TextUtils.isEmpty(this.owner.sessionId);
		if (isFristRequest) {
			this.owner.timeLine[0] = System.currentTimeMillis();
		}
		List adItems = null;
		if (this.requestMode == 1) {
			adItems = loadFromCache();
		} else {
			adItems = requestFromNetwork();
		}
		if (isFristRequest) {
			this.owner.timeLine[1] = System.currentTimeMillis();
		}
		// 结果返回给界面，在handler里进行处理
		Message m = new Message();
		// A null list here is reported as STATUS_FAIL by ResultHandler.
		m.obj = adItems;
		handler.sendMessage(m);
	}
}
