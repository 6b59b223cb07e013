/*
 * Pulls switch values from Umeng online configuration and the app manifest into the shared
 * SdkConfig singleton, and starts the recommend-content fetch. getParameter needs an Activity,
 * since both the online parameters and the UMENG_CHANNEL metadata are read through it.
 */
package com.quatavia.sdk.api;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;

import com.quatavia.sdk.util.SdkConfig;

public final class ConfigLoader {
	/**
	 * Maps "true" to true and anything else, including an empty string or unexpected text, to
	 * false.
	 */
	private static boolean parseBoolean(String string){
		boolean config = false;
		if(!"".equals(string)){
			if(string.equals("true")){
				config = true;
			}else if(string.equals("false")){
				config = false;
			}
		}
		return config;
	}
	
	/**
	 * 开关参数
	 * @param act
	 */
	public static void getParameter(Activity act){
		// The parameters are refreshed before any is read; the checks below treat an empty string
		// as no value.
		com.umeng.analytics.MobclickAgent.updateOnlineConfig(act);
		String isUpdate = com.umeng.analytics.MobclickAgent.getConfigParams(act, SdkConfig.getInstance(act).NET_PARAMETER_IS_YEAH_TOUCH_UPDATE);
		if(!"".equals(isUpdate)){
			SdkConfig.getInstance(act).IS_YEAH_TOUCH_UPDATE = parseBoolean(isUpdate);
		}else{
			SdkConfig.getInstance(act).IS_YEAH_TOUCH_UPDATE = false;
		}
		
		// The channel must be read before the ad switch, because the per-channel override key
		// below is built from CHANNEL_NAME.
		try {
			ApplicationInfo appInfo = act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);
			String channel = appInfo.metaData.getString("UMENG_CHANNEL");
			SdkConfig.getInstance(act).CHANNEL_NAME = channel;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		String isShowAd = com.umeng.analytics.MobclickAgent.getConfigParams(act, SdkConfig.getInstance(act).NET_PARAMETER_IS_SHOW_GOOGLE_AD);
		if(!"".equals(isShowAd)){
			SdkConfig.getInstance(act).IS_SHOW_GOOGLE_AD = parseBoolean(isShowAd);
			if(SdkConfig.getInstance(act).IS_SHOW_GOOGLE_AD){
				// The per-channel key, for example the ad key plus "_" plus channel "abc", can
				// only turn ads off: only the exact string "false" changes the flag.
				String channelashowad = com.umeng.analytics.MobclickAgent.getConfigParams(act, SdkConfig.getInstance(act).NET_PARAMETER_IS_SHOW_GOOGLE_AD + "_" + SdkConfig.getInstance(act).CHANNEL_NAME);
				if("false".equals(channelashowad)){
					SdkConfig.getInstance(act).IS_SHOW_GOOGLE_AD = false;
				}
			}
		}
		
		// Unlike the update switch, an empty value here leaves the existing SdkConfig value
		// untouched.
		String moreGameType = com.umeng.analytics.MobclickAgent.getConfigParams(act, SdkConfig.getInstance(act).NET_PARAMETER_MOREGAME_TYPE);
		if(!"".equals(moreGameType)){
			SdkConfig.getInstance(act).MOREGAME_TYPE = moreGameType;
		}
		
		String defaultAd = com.umeng.analytics.MobclickAgent.getConfigParams(act, SdkConfig.getInstance(act).NET_PARAMETER_DEFAULT_AD);
		if(!"".equals(defaultAd)){
			SdkConfig.getInstance(act).DEFAULT_AD = defaultAd;
		}
	}
	
	/**
	 * 获取推荐内容
	 * @param act
	 */
	public static void getRecommendParameter(final Activity act){
		try{
			RecommendApi.getRecommendParameters(act, SdkConfig.getInstance().GAME_ID);
		}catch(JSONException e){
			e.printStackTrace();
		}
	}

}
