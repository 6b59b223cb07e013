/*
 * Downloads the email and SMS share texts for a game and stores them in
 * SdkConfig.RecommendParameters, where other code reads them. The subjects come from fixed keys,
 * while the body keys are the values of the localized string resources email_body and sms_body.
 */
package com.quatavia.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.quatavia.sdk.util.SdkConfig;

public final class RecommendApi {
	/**
	 * 获取推荐分享内容
	 */
	public static void getRecommendParameters(final Context context, String appId) throws JSONException {
		String url = null;
		
		List<NameValuePair> nvp = new ArrayList<NameValuePair>();
		nvp.add(new BasicNameValuePair("gameId", appId));
		String jsonContent = null;
		url = HttpUtils.getFunctionURL("ConfigInfo", "getGameConfigInfo");
		try{
			jsonContent = HttpUtils.postData(url, nvp);
		}catch(Exception e){
			e.printStackTrace();
		}
		// On a failed request nothing is stored, so any earlier recommend parameters stay in
		// place.
		if(jsonContent == null){
			return;
		}

		// Malformed JSON or a missing "configs" object throws JSONException to the caller.
		JSONObject object = new JSONObject(jsonContent);	
		String bodyValue = context.getString(SdkConfig.getInstance().getResId("string", "email_body"));
		String smIinfoValue = context.getString(SdkConfig.getInstance().getResId("string", "sms_body"));
		JSONObject obj = object.getJSONObject("configs");
		if(obj == null) return;
		// Missing subjects become empty strings rather than null.
		String emailSubject = obj.optString("emailSubject");
		// A missing body stays null, so the callers fall back to their default text.
		String emailBody = obj.optString(bodyValue, null);
		String smsSubject = obj.optString("smsSubject");
		String smsBody = obj.optString(smIinfoValue, null);
		
		SdkConfig.getInstance().RecommendParameters.setEmailSubject(emailSubject);
		SdkConfig.getInstance().RecommendParameters.setEmailBoby(emailBody);
		SdkConfig.getInstance().RecommendParameters.setSmsSubject(smsSubject);
		SdkConfig.getInstance().RecommendParameters.setSmsBody(smsBody);
	}

}
