/*
 * Asks the billing server whether a game has billing enabled and reports payment outcomes to it.
 * Both methods build a GET URL from the SdkConfig server URL plus query parameters, fetch it
 * through HttpUtils.getData and reduce the reply to a boolean, printing and swallowing any
 * exception.
 */
package com.quatavia.sdk.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.quatavia.sdk.util.SdkConfig;

public final class BillingApi {
	
	/**
	 * Returns true only when the reply parses as JSON holding a "billing" object; a non-200 reply,
	 * a network error or a missing key all give false.
	 */
	public static boolean isPay(String gameId){
		boolean flag = false;
		String url = SdkConfig.getInstance().getServerUrl("Billing", "isPay");
		Map<String, String> params = new HashMap<String, String>();
		params.put("appId", gameId);
		url = SdkConfig.getInstance().appendParams(url, params);
		
		try{
			String content = HttpUtils.getData(url);
			JSONObject json = new JSONObject(content);
			JSONObject js = json.optJSONObject("billing");
			if(js != null){
				flag = true;
			}
		}catch(JSONException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}

		return flag;
	}
	
	/**
	 * Gives false when the server's "error" field is "1" or any exception occurs, including a
	 * missing "error" key; a null reply counts as success.
	 */
	public static boolean paid(String imei, String gameId, String paycode, String result, int status){
		String url = SdkConfig.getInstance().getServerUrl("Billing", "paidError");
		Map<String, String> params = new HashMap<String, String>();
		params.put("explain", result);
		params.put("code", String.valueOf(status));
		params.put("imei", imei);
		params.put("gameId", gameId);
		params.put("appId", paycode);
		url = SdkConfig.getInstance().appendParams(url, params);

		boolean flag = false;
		try{
			String json = HttpUtils.getData(url);
			if(json != null){
				JSONObject object = new JSONObject(json);
				String error = object.getString("error");
				if("1".equals(error)){
					return flag;
				}
			}
			flag = true;
		}catch(Exception e){
			e.printStackTrace();
		}

		return flag;
	}

}
