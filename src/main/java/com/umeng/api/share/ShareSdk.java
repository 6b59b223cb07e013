/*
 * Static entry point for sharing text or pictures to the RENR, SINA and TENC platforms and for
 * binding accounts on them. The share overloads store the message, type and picture in static
 * SnsConstants fields, then open a popup whose three buttons each get a ShareClickListener; the
 * template variants also start a background task. The oauth and reBinding methods store the
 * caller's listener in a per-platform static field, fill SnsConstants with device id, app key and
 * dev state, then start OauthActivity or an external view of an oauth URL. The update overloads
 * post synchronously and turn the server reply into an UpdateResult through
 * ApiUtils.decUpdateReturn, with SINA posts checked against the last status saved in the "SNS"
 * preferences. Because state is passed through static fields, each entry point fills them before
 * handing control to the popup, activity or task.
 */
package com.umeng.api.share;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.api.activity.OauthActivity;
import com.umeng.api.exception.ShareException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareSdk {

	/**
	 * Names of string resources whose value "close" hides the matching platform button in the
	 * popup, checked through hideIfClosed.
	 */
	private static String renrShareString = "umeng_share_renr";
	private static String sinaShareString = "umeng_share_sina";
	private static String tencShareString = "umeng_share_tenc";
	/**
	 * Resource names of the three platform button views inside the share layout, resolved to ids
	 * by reflection in showSharePopup.
	 */
	static String renrButtonName = "btnToRenR";
	static String sinaButtonName = "btnToSina";
	static String tencButtonName = "btnToTenc";
	private static String schemaKey = "schema";
	private static String popAnimationName = "InfoPopAnimation";
	private static String shareLayoutName = "umeng_share_shareto";
	/**
	 * Manifest meta-data key from which every entry point reads the app key.
	 */
	private static String appKeyMetaName = "UMENG_APPKEY";
	/**
	 * String resource whose value each entry point copies into SnsConstants.APP_STATE_DEV.
	 */
	private static String devStateName = "umeng_share_dev_state";

	/**
	 * String resource names for status toasts; linkServerString is shown before each auth-info
	 * request.
	 */
	static String noNetworkString = "umeng_share_snsservice_noNetwork";
	static String linkServerString = "umeng_share_snsservice_linkServer";
	static String oauthFailedString = "umeng_share_snsservice_oauthFailed";
	static String oauthSuccessString = "umeng_share_snsservice_oauthSuccessed";

	/**
	 * Popup built by showSharePopup; each call replaces the reference with a new window.
	 */
	static PopupWindow popupWindow;
	/**
	 * One listener per platform, set by the oauth and reBinding methods; a later call for the same
	 * platform overwrites the earlier listener.
	 */
	public static ShareListener mRenrListener;
	public static ShareListener mSinaListener;
	public static ShareListener mTencListener;
	static Handler handler = new UiHandler();
	/**
	 * Raw reply of the latest auth-info request; cleared to "" by the request methods and written
	 * by the worker thread in startAuthTask.
	 */
	static String authInfo;

	/**
	 * Builds a new default listener for the given platform on each call.
	 */
	static ShareListener createListener(Context context, SharePlatform to) {
		return new DefaultShareListener(context, to);
	}

	/**
	 * Resolves the resource id by name through ApiUtils reflection; any failure shows a centered
	 * toast and is rethrown as ShareException with the failure's message and cause.
	 */
	private static String getStringResource(Context context, String name)
			throws ShareException {
		try {
			int id = com.umeng.api.common.ApiUtils.getIdByReflection(context,
					"string", name);
			return context.getResources().getString(id);
		} catch (Exception e) {
			Toast toast = Toast.makeText(context, "resource not found, "
					+ e.getMessage(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
			throw new ShareException(e.getMessage(), e.getCause());
		}
	}

	/**
	 * Compares ignoring case, so "Close" or "CLOSE" also hides the button; any other value leaves
	 * visibility unchanged. A missing resource is logged and rethrown as ShareException.
	 */
	private static void hideIfClosed(Context con, RelativeLayout target,
			int shareStringId) throws ShareException {
		try {

			String shareStatus = con.getResources().getString(shareStringId);

			if (shareStatus.equalsIgnoreCase("close")) {
				target.setVisibility(View.GONE);
			}
		} catch (Resources.NotFoundException e) {
			Log.e("UmengShare Exception",
					"resource of shareto destination not found");
			throw new ShareException(e.getMessage(), e.getCause());
		}
	}

	/**
	 * Stores the text and time that isRepeatedStatus reads back; each put is committed separately.
	 */
	private static void saveLastSinaStatus(Context context, String status,
			long currentTime) {
		SharedPreferences prefs = context.getSharedPreferences("SNS",
				Context.MODE_PRIVATE);
		prefs.edit().putString("sina_last_status", status).commit();
		prefs.edit()
				.putLong("sina_last_update_timestamp", currentTime).commit();
	}

	/**
	 * Each platform template found in the JSON reply is filled from dict by ApiUtils.parseMap and
	 * stored under its own preference key. A missing key gives "" from optString and is skipped,
	 * so an earlier stored default stays; malformed JSON is only printed.
	 */
	static void saveDefaultMessages(Context context, Map dict, String response) {
		try {
			JSONObject obj = new JSONObject(response);
			SharedPreferences prefs = context.getSharedPreferences("SNS",
					Context.MODE_PRIVATE);

			String sinaMsg = obj.optString("sina_message");
			if (!"".equals(sinaMsg)) {
				String parsed = com.umeng.api.common.ApiUtils.parseMap(dict,
						sinaMsg);
				prefs.edit().putString("sina_default_msg", parsed).commit();
			}
			String tencMsg = obj.optString("tenc_message");
			if (!"".equals(tencMsg)) {
				String parsed = com.umeng.api.common.ApiUtils.parseMap(dict,
						tencMsg);
				prefs.edit().putString("tenc_default_msg", parsed).commit();
			}
			String renrMsg = obj.optString("renr_message");
			if (!"".equals(renrMsg)) {
				renrMsg = com.umeng.api.common.ApiUtils.parseMap(dict, renrMsg);
				prefs.edit().putString("renr_default_msg", renrMsg).commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * No active network counts as unavailable; otherwise the active network's isAvailable flag is
	 * returned.
	 */
	static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService("connectivity");
		boolean available;
		if (cm.getActiveNetworkInfo() != null) {
			available = cm.getActiveNetworkInfo().isAvailable();
		} else {
			available = false;
		}
		return available;
	}

	/**
	 * A key absent from the meta-data yields null; an application without any meta-data fails
	 * inside getMetaDataValue and surfaces as ShareException.
	 */
	private static String getMetaDataString(Context context, String key)
			throws ShareException {
		return (String) getMetaDataValue(context, key);
	}

	// A Sina status equal to the one posted within the last 30 minutes counts as a repeat.
	private static boolean isRepeatedStatus(Context context, String status,
			long currentTime) {
		SharedPreferences prefs = context.getSharedPreferences("SNS",
				Context.MODE_PRIVATE);

		// With no stored timestamp the default is currentTime, giving an interval of 0, so the
		// text comparison alone decides.
		long lastUpdateTimeStamp = prefs.getLong("sina_last_update_timestamp",
				currentTime);

		// Example: last post at 1000 ms and now at 1000 + TIMESLOT + 1 gives an interval above
		// TIMESLOT, so the status is new whatever its text.
		long interval = currentTime - lastUpdateTimeStamp;
		if (interval > com.umeng.api.common.SnsConstants.TIMESLOT) {
			return false;
		}

		String lastStatus = prefs.getString("sina_last_status", "");

		// An empty status is never a repeat, and the stored status defaults to "", so the first
		// post always passes; "Hello" after "hello" counts as a repeat.
		return (status.length() > 0) && (status.equalsIgnoreCase(lastStatus));
	}

	// The request leaves the UI thread, which shows the toast; AuthTask then reports on it.
	static void startAuthTask(final String url, final SharePlatform to, final int urlType) {
		new Thread() {
			public void run() {
				// The post reads IMEI, APPKEY and SECRET from SnsConstants on the worker thread,
				// so it sees whatever values they hold when it runs.
				authInfo = com.umeng.api.common.HttpClient2.post(
						com.umeng.api.common.SnsConstants.IMEI,
						com.umeng.api.common.SnsConstants.APPKEY,
						com.umeng.api.common.SnsConstants.SECRET, url, to);
				// AuthTask is run directly on this worker thread, after authInfo has been written;
				// the request methods pass 1 for RENR, 2 for SINA and 3 for TENC.
				new AuthTask(urlType).run();
			}
		}.start();
	}

	/**
	 * Shows the connecting toast on the caller's thread, clears authInfo, then leaves the request
	 * to startAuthTask.
	 */
	static void requestRenrAuthInfo(Context context) {
		Toast toast = Toast.makeText(context, com.umeng.api.common.ApiUtils
				.getResourceString(context, linkServerString),
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 150);
		toast.show();
		authInfo = "";
		startAuthTask("https://sns.share-service.example/renr/authinfo",
				SharePlatform.RENR, 1);
	}

	/**
	 * Reads the application's manifest meta-data bundle; any failure, including an absent bundle,
	 * shows a toast and throws ShareException.
	 */
	private static Object getMetaDataValue(Context context, String key)
			throws ShareException {
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);

			Bundle bundle = ai.metaData;
			return bundle.get(key);
		} catch (Exception e) {
			e.printStackTrace();
			Toast toast = Toast.makeText(context,
					"UMENG_APPKEY not found in AndroidMainfest.xml"
							+ e.getMessage(), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
			throw new ShareException(
					"UMENG_APPKEY not found in the AndroidMainfest.xml");
		}
	}

	/**
	 * Same steps as the RENR request, with the SINA URL and type 2.
	 */
	static void requestSinaAuthInfo(Context context) {
		Toast toast = Toast.makeText(context, com.umeng.api.common.ApiUtils
				.getResourceString(context, linkServerString),
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 150);
		toast.show();
		authInfo = "";
		startAuthTask("https://sns.share-service.example/sina/authinfo",
				SharePlatform.SINA, 2);
	}

	/**
	 * Same steps as the RENR request, with the TENC URL and type 3.
	 */
	static void requestTencAuthInfo(Context context) {
		Toast toast = Toast.makeText(context, com.umeng.api.common.ApiUtils
				.getResourceString(context, linkServerString),
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 150);
		toast.show();
		authInfo = "";
		startAuthTask("https://sns.share-service.example/tenc/authinfo",
				SharePlatform.TENC, 3);
	}

	private static void showSharePopup(Context context) throws ShareException {
		// Shared request parameters are set before the popup is built, so they are in place before
		// any button can be clicked; the device id is also saved under "imei" in the "SNS"
		// preferences.
		com.umeng.api.common.SnsConstants.IMEI = getDeviceImei(context);
		SharedPreferences prefs = context.getSharedPreferences("SNS",
				Context.MODE_PRIVATE);
		prefs.edit()
				.putString("imei", com.umeng.api.common.SnsConstants.IMEI).commit();

		com.umeng.api.common.SnsConstants.APPKEY = getMetaDataString(context,
				appKeyMetaName);
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		// The secret is always reset to empty for popup shares.
		com.umeng.api.common.SnsConstants.SECRET = "";

		com.umeng.api.common.SnsConstants.context = context;

		LayoutInflater inflater = LayoutInflater.from(context);
		// Layout, button ids and animation style are all resolved by name through reflection, so
		// renamed resources fail here.
		LinearLayout layout = (LinearLayout) inflater.inflate(
				com.umeng.api.common.ApiUtils.getIdByReflection(context, "layout",
						shareLayoutName), null);

		RelativeLayout renrLauout = (RelativeLayout) layout
				.findViewById(com.umeng.api.common.ApiUtils.getIdByReflection(
						context, "id", renrButtonName));
		RelativeLayout SinaLayout = (RelativeLayout) layout
				.findViewById(com.umeng.api.common.ApiUtils.getIdByReflection(
						context, "id", sinaButtonName));
		RelativeLayout TencLayout = (RelativeLayout) layout
				.findViewById(com.umeng.api.common.ApiUtils.getIdByReflection(
						context, "id", tencButtonName));

		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background together with focusable lets a PopupWindow receive focus and be
		// dismissed by a touch outside it or by the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(com.umeng.api.common.ApiUtils
				.getIdByReflection(context, "style", popAnimationName));

		// The popup is shown before the buttons are hidden, so a platform set to "close"
		// disappears from an already visible popup.
		popupWindow.showAtLocation(TencLayout, Gravity.CENTER, 0, 0);

		// Each button gets its own ShareClickListener over the same context.
		renrLauout.setOnClickListener(new ShareClickListener(context));

		SinaLayout.setOnClickListener(new ShareClickListener(context));

		TencLayout.setOnClickListener(new ShareClickListener(context));

		hideIfClosed(context, renrLauout, com.umeng.api.common.ApiUtils
				.getIdByReflection(context, "string", renrShareString));
		hideIfClosed(context, SinaLayout, com.umeng.api.common.ApiUtils
				.getIdByReflection(context, "string", sinaShareString));
		hideIfClosed(context, TencLayout, com.umeng.api.common.ApiUtils
				.getIdByReflection(context, "string", tencShareString));
	}

	/**
	 * TelephonyManager.getDeviceId needs the phone-state permission and can return null on devices
	 * without telephony.
	 */
	private static String getDeviceImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService("phone");

		return tm.getDeviceId();
	}

	public static String getDefaultMsg(Context context, SharePlatform to)
			throws ShareException {
		// Also sets SnsConstants.APP_STATE_DEV as a side effect, and the GET runs on the calling
		// thread.
		String imei = getDeviceImei(context);
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		String appkey = getMetaDataString(context, appKeyMetaName);

		String result = null;
		try {
			String url = "https://sns.share-service.example/api/binding_default_messages";
			String response = com.umeng.api.common.HttpClient2.get(imei, appkey,
					url);

			JSONObject obj = new JSONObject(response);

			// A platform other than the three returns the raw reply; a missing field gives "", and
			// unparsable JSON becomes ShareException.
			result = response;
			if (to == SharePlatform.RENR)
				result = obj.optString("renr_message");
			else if (to == SharePlatform.SINA)
				result = obj.optString("sina_message");
			else if (to == SharePlatform.TENC)
				result = obj.optString("tenc_message");
		} catch (JSONException e) {
			throw new ShareException(e.getMessage(), e.getCause());
		}

		return result;
	}

	/**
	 * Posts with an empty secret to the platform's authinfo URL on the calling thread; any other
	 * platform value returns "".
	 */
	public static String getUserAuthinfo(Context context, SharePlatform to)
			throws ShareException {
		String response = "";
		String imei = getDeviceImei(context);
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		String appkey = getMetaDataString(context, appKeyMetaName);

		if (to == SharePlatform.RENR)
			response = com.umeng.api.common.HttpClient2.post(imei, appkey, "",
					"https://sns.share-service.example/renr/authinfo",
					SharePlatform.RENR);
		else if (to == SharePlatform.SINA)
			response = com.umeng.api.common.HttpClient2.post(imei, appkey, "",
					"https://sns.share-service.example/sina/authinfo",
					SharePlatform.SINA);
		else if (to == SharePlatform.TENC) {
			response = com.umeng.api.common.HttpClient2.post(imei, appkey, "",
					"https://sns.share-service.example/tenc/authinfo",
					SharePlatform.TENC);
		}
		return response;
	}

	public static boolean isAuthorized(Context context, SharePlatform to)
			throws ShareException {
		// Authorized means any non-empty reply: "" gives false, while any text, whatever it says,
		// gives true.
		String authinfo = getUserAuthinfo(context, to);
		return !"".equals(authinfo);
	}

	public static void oauthRenren(Context context, ShareListener listener)
			throws ShareException {
		// A null listener is rejected with a log entry, a toast and ShareException before any
		// shared state changes.
		if (listener == null) {
			Log.e("UMengShare Exception", "listener can not be null");
			Toast toast = Toast.makeText(context,
					"oauthRenren, callback listener can not be null",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
			throw new ShareException(
					"oauthRenren, callback listener can not be null");
		}
		// Stores the listener and RENR target, then opens OauthActivity.
		mRenrListener = listener;

		com.umeng.api.common.SnsConstants.IMEI = getDeviceImei(context);
		com.umeng.api.common.SnsConstants.APPKEY = getMetaDataString(context,
				appKeyMetaName);
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		com.umeng.api.common.SnsConstants.TO = SharePlatform.RENR;

		context.startActivity(new Intent(context, OauthActivity.class));
	}

	public static void oauthSina(Context context, ShareListener listener)
			throws ShareException {
		// Same null-listener guard as the RENR flow.
		if (listener == null) {
			Log.e("UMengShare Exception", "listener can not be null");
			Toast toast = Toast.makeText(context,
					"oauthSina, callback listener can not be null",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
			throw new ShareException("oauthSina, callback listener can not be null");
		}
		// Stores the listener and SINA target, then opens OauthActivity.
		mSinaListener = listener;

		com.umeng.api.common.SnsConstants.IMEI = getDeviceImei(context);
		com.umeng.api.common.SnsConstants.APPKEY = getMetaDataString(context,
				appKeyMetaName);
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		com.umeng.api.common.SnsConstants.TO = SharePlatform.SINA;

		context.startActivity(new Intent(context, OauthActivity.class));
	}

	public static void oauthTenc(Context context, ShareListener listener)
			throws ShareException {
		// Same null-listener guard as the RENR flow.
		if (listener == null) {
			Log.e("UMengShare Exception", "listener can not be null");
			Toast toast = Toast.makeText(context,
					"oauthTenc, callback listener can not be null",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
			throw new ShareException(
					"oauthTenc, callback listener can not be null");
		}
		mTencListener = listener;

		com.umeng.api.common.SnsConstants.IMEI = getDeviceImei(context);
		com.umeng.api.common.SnsConstants.APPKEY = getMetaDataString(context,
				appKeyMetaName);
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		com.umeng.api.common.SnsConstants.TO = SharePlatform.TENC;
		// Unlike the RENR and SINA flows, this one opens the oauth URL in an external viewer via
		// ACTION_VIEW instead of OauthActivity.
		com.umeng.api.common.SnsConstants.context = context;

		// the callback scheme is the "schema" prefix followed by the app key
		String url = "https://sns.share-service.example/tenc/oauth?imei="
				+ com.umeng.api.common.SnsConstants.IMEI + "&appkey="
				+ com.umeng.api.common.SnsConstants.APPKEY + "&schema=" + schemaKey
				+ com.umeng.api.common.SnsConstants.APPKEY
				+ "&version=1.1.1.255";
		context.startActivity(new Intent("android.intent.action.VIEW", Uri
				.parse(url)));
	}

	public static void reBindingRenRenCount(Context context,
			ShareListener listener) throws ShareException {
		if (listener == null) {
			Log.e("UMengShare Exception",
					"reBindingRenRenCount, callback listener can not be null");
			Toast toast = Toast
					.makeText(
							context,
							"reBindingRenRenCount, callback listener can not be null",
							Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
			throw new ShareException(
					"reBindingRenRenCount, callback listener can not be null");
		}
		// Same steps as oauthRenren with its own error text; it replaces any earlier RENR
		// listener.
		mRenrListener = listener;

		com.umeng.api.common.SnsConstants.IMEI = getDeviceImei(context);
		com.umeng.api.common.SnsConstants.APPKEY = getMetaDataString(context,
				appKeyMetaName);
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		com.umeng.api.common.SnsConstants.TO = SharePlatform.RENR;

		context.startActivity(new Intent(context, OauthActivity.class));
	}

	public static void reBindingSinaCount(Context context, ShareListener listener)
			throws ShareException {
		if (listener == null) {
			Log.e("UMengShare Exception",
					"reBindingSinaCount, callback listener can not be null");
			Toast toast = Toast
					.makeText(
							context,
							"reBindingSinaCount, callback listener can not be null",
							Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
			throw new ShareException(
					"reBindingSinaCount, callback listener can not be null");
		}
		// Same steps as oauthSina with its own error text; it replaces any earlier SINA listener.
		mSinaListener = listener;

		com.umeng.api.common.SnsConstants.IMEI = getDeviceImei(context);
		com.umeng.api.common.SnsConstants.APPKEY = getMetaDataString(context,
				appKeyMetaName);
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		com.umeng.api.common.SnsConstants.TO = SharePlatform.SINA;

		context.startActivity(new Intent(context, OauthActivity.class));
	}

	public static void reBindingTencCount(Context context, ShareListener listener)
			throws ShareException {
		if (listener == null) {
			Log.e("UMengShare Exception",
					"reBindingTencCount, callback listener can not be null");
			Toast toast = Toast
					.makeText(
							context,
							"reBindingTencCount, callback listener can not be null",
							Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
			throw new ShareException(
					"reBindingTencCount, callback listener can not be null");
		}
		mTencListener = listener;

		com.umeng.api.common.SnsConstants.IMEI = getDeviceImei(context);
		com.umeng.api.common.SnsConstants.APPKEY = getMetaDataString(context,
				appKeyMetaName);
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		// Like oauthTenc, but also resets SnsConstants.TYPE to ShareType.UNKNOW before the URL is
		// opened.
		com.umeng.api.common.SnsConstants.TYPE = com.umeng.api.common.ShareType.UNKNOW;
		com.umeng.api.common.SnsConstants.TO = SharePlatform.TENC;
		com.umeng.api.common.SnsConstants.context = context;

		String url = "https://sns.share-service.example/tenc/oauth?imei="
				+ com.umeng.api.common.SnsConstants.IMEI + "&appkey="
				+ com.umeng.api.common.SnsConstants.APPKEY + "&schema=" + schemaKey
				+ com.umeng.api.common.SnsConstants.APPKEY
				+ "&version=1.1.1.255";
		context.startActivity(new Intent("android.intent.action.VIEW", Uri
				.parse(url)));
	}

	public static void share(Context context, String msg) throws ShareException {
		// Text share: the message becomes the status with TEXT type and templates off; the popup's
		// buttons take it from there.
		com.umeng.api.common.SnsConstants.STATUS = msg;
		com.umeng.api.common.SnsConstants.TYPE = com.umeng.api.common.ShareType.TEXT;

		com.umeng.api.common.SnsConstants.USINGTEMPLATE = false;

		showSharePopup(context);
	}

	public static void share(Context context, Map dict) throws ShareException {
		// Template share: the status starts empty and USINGTEMPLATE is on; showSharePopup runs
		// first, so if it throws no task is started.
		com.umeng.api.common.SnsConstants.STATUS = "";
		com.umeng.api.common.SnsConstants.TYPE = com.umeng.api.common.ShareType.TEXT;

		com.umeng.api.common.SnsConstants.USINGTEMPLATE = true;

		showSharePopup(context);

		// TemplateShareTask runs on its own thread with dict, so the popup appears without waiting
		// for the template work.
		new Thread(new TemplateShareTask(dict, context)).start();
	}

	public static void share(Context context, byte[] image, String msg)
			throws ShareException {
		// A null or zero-length image is rejected with a log entry, a toast and ShareException
		// before any shared state changes.
		if ((image == null) || (image.length == 0)) {
			Log.e("UMengShare Exception", "picture can not be null or empty");
			Toast toast = Toast.makeText(context, "picture can not be null",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
			throw new ShareException("picture can not be null or empty");
		}
		com.umeng.api.common.SnsConstants.STATUS = msg;
		com.umeng.api.common.SnsConstants.TYPE = com.umeng.api.common.ShareType.PICTURE;
		// Only the array reference is stored, so changes the caller makes to the array later
		// remain visible through PICTURE.
		com.umeng.api.common.SnsConstants.PICTURE = image;

		com.umeng.api.common.SnsConstants.USINGTEMPLATE = false;

		showSharePopup(context);
	}

	public static void share(Context context, byte[] image, Map dict)
			throws ShareException {
		if ((image == null) || (image.length == 0)) {
			Log.e("UMengShare Exception", "picture can not be null or empty");
			Toast toast = Toast.makeText(context, "picture can not be null",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
			throw new ShareException("picture can not be null or empty");
		}
		// Picture template share: same image check, then an empty status and templates on.
		com.umeng.api.common.SnsConstants.STATUS = "";
		com.umeng.api.common.SnsConstants.TYPE = com.umeng.api.common.ShareType.PICTURE;
		com.umeng.api.common.SnsConstants.PICTURE = image;

		com.umeng.api.common.SnsConstants.USINGTEMPLATE = true;

		showSharePopup(context);

		// PictureTemplateShareTask runs on its own thread after the popup is shown.
		new Thread(new PictureTemplateShareTask(dict, context)).start();
	}

	public static UpdateResult update(Context context, String userInfo,
			SharePlatform to, String msg) throws ShareException {
		String response = null;
		// Sets the shared target and context, then posts synchronously on the calling thread with
		// userInfo appended as uid.
		com.umeng.api.common.SnsConstants.TO = to;
		com.umeng.api.common.SnsConstants.context = context;
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		String appkey = getMetaDataString(context, appKeyMetaName);

		if (to == SharePlatform.RENR) {
			String url = "https://sns.share-service.example/renr/update?uid=" + userInfo;
			response = com.umeng.api.common.HttpClient2.post_String(url, msg,
					appkey, "renr");
		} else if (to == SharePlatform.SINA) {
			String url = "https://sns.share-service.example/sina/update?uid="
					+ userInfo;

			// One timestamp serves both the repeat check and the saved time, so both refer to the
			// same instant.
			long currentTime = System.currentTimeMillis();
			// A repeat skips the network call and passes "repeated" to decUpdateReturn.
			if (isRepeatedStatus(context, msg, currentTime))
				response = "repeated";
			else {
				response = com.umeng.api.common.HttpClient2.post_String(url, msg,
						appkey, "sina");

				// Only an "updated" reply, in any case, is recorded; after a failed post the same
				// text is not treated as a repeat.
				if (response.equalsIgnoreCase("updated"))
					saveLastSinaStatus(context, msg, currentTime);
			}
		} else if (to == SharePlatform.TENC) {
			String url = "https://sns.share-service.example/tenc/update?uid=" + userInfo;
			response = com.umeng.api.common.HttpClient2.post_String(url, msg,
					appkey, "tenc");
		}

		// A platform outside the three leaves response null when it is decoded.
		return com.umeng.api.common.ApiUtils.decUpdateReturn(response);
	}

	/**
	 * Same flow as the text update, but the image is uploaded with msg through post_Image to each
	 * platform's upload URL.
	 */
	public static UpdateResult update(Context context, String userInfo,
			SharePlatform to, String msg, byte[] image) throws ShareException {
		String response = null;
		com.umeng.api.common.SnsConstants.TO = to;
		com.umeng.api.common.SnsConstants.context = context;
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		String appkey = getMetaDataString(context, appKeyMetaName);

		if (to == SharePlatform.RENR) {
			String url = "https://sns.share-service.example/renr/upload?uid=" + userInfo;
			response = com.umeng.api.common.HttpClient2.post_Image(url, msg, image,
					appkey, "renr");
		} else if (to == SharePlatform.SINA) {
			String url = "https://sns.share-service.example/sina/upload?uid="
					+ userInfo;

			long currentTime = System.currentTimeMillis();
			// SINA repeat handling matches the text update: only the text is compared, not the
			// image.
			if (isRepeatedStatus(context, msg, currentTime))
				response = "repeated";
			else {
				response = com.umeng.api.common.HttpClient2.post_Image(url, msg,
						image, appkey, "sina");
				if (response.equalsIgnoreCase("updated"))
					saveLastSinaStatus(context, msg, currentTime);
			}
		} else if (to == SharePlatform.TENC) {
			String url = "https://sns.share-service.example/tenc/upload?uid="
					+ userInfo;
			response = com.umeng.api.common.HttpClient2.post_Image(url, msg, image,
					appkey, "tenc");
		}

		return com.umeng.api.common.ApiUtils.decUpdateReturn(response);
	}

	/**
	 * Builds msg by filling template with dict through ApiUtils.parseMap, then follows the text
	 * update flow.
	 */
	public static UpdateResult update(Context context, String userInfo,
			SharePlatform to, Map dict, String template) throws ShareException {

		String response = null;
		com.umeng.api.common.SnsConstants.TO = to;
		com.umeng.api.common.SnsConstants.context = context;
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		String appkey = getMetaDataString(context, appKeyMetaName);
		String msg = com.umeng.api.common.ApiUtils.parseMap(dict, template);

		if (to == SharePlatform.RENR) {
			String url = "https://sns.share-service.example/renr/update?uid=" + userInfo;
			response = com.umeng.api.common.HttpClient2.post_String(url, msg,
					appkey, "renr");
		} else if (to == SharePlatform.SINA) {
			String url = "https://sns.share-service.example/sina/update?uid="
					+ userInfo;

			long currentTime = System.currentTimeMillis();
			// The repeat check compares the filled text, so the same template with different dict
			// values is not a repeat.
			if (isRepeatedStatus(context, msg, currentTime))
				response = "repeated";
			else {
				response = com.umeng.api.common.HttpClient2.post_String(url, msg,
						appkey, "sina");

				if (response.equalsIgnoreCase("updated"))
					saveLastSinaStatus(context, msg, currentTime);
			}
		} else if (to == SharePlatform.TENC) {
			String url = "https://sns.share-service.example/tenc/update?uid=" + userInfo;
			response = com.umeng.api.common.HttpClient2.post_String(url, msg,
					appkey, "tenc");
		}

		return com.umeng.api.common.ApiUtils.decUpdateReturn(response);
	}

	/**
	 * Combines template filling with image upload; the repeat check again uses only the filled
	 * text.
	 */
	public static UpdateResult update(Context context, String userInfo,
			SharePlatform to, Map dict, String template, byte[] image)
			throws ShareException {

		String response = null;
		com.umeng.api.common.SnsConstants.TO = to;
		com.umeng.api.common.SnsConstants.context = context;
		com.umeng.api.common.SnsConstants.APP_STATE_DEV = getStringResource(context,
				devStateName);
		String appkey = getMetaDataString(context, appKeyMetaName);
		String msg = com.umeng.api.common.ApiUtils.parseMap(dict, template);

		if (to == SharePlatform.RENR) {
			String url = "https://sns.share-service.example/renr/upload?uid=" + userInfo;
			response = com.umeng.api.common.HttpClient2.post_Image(url, msg, image,
					appkey, "renr");
		} else if (to == SharePlatform.SINA) {
			String url = "https://sns.share-service.example/sina/upload?uid="
					+ userInfo;

			long currentTime = System.currentTimeMillis();
			if (isRepeatedStatus(context, msg, currentTime))
				response = "repeated";
			else {
				response = com.umeng.api.common.HttpClient2.post_Image(url, msg,
						image, appkey, "sina");
				if (response.equalsIgnoreCase("updated"))
					saveLastSinaStatus(context, msg, currentTime);
			}
		} else if (to == SharePlatform.TENC) {
			String url = "https://sns.share-service.example/tenc/upload?uid="
					+ userInfo;
			response = com.umeng.api.common.HttpClient2.post_Image(url, msg, image,
					appkey, "tenc");
		}

		// As in the other overloads, an unknown platform passes a null response to
		// decUpdateReturn.
		return com.umeng.api.common.ApiUtils.decUpdateReturn(response);
	}
}
