/*
 * Thin blocking HTTP helpers on the Apache HttpClient, used by every API class here. Each request
 * builds its own client, and both request methods collapse any non-200 status into a null result,
 * so callers check for null instead of status codes; network failures surface as IOException.
 */
package com.quatavia.sdk.api;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import com.quatavia.sdk.util.SdkConfig;

public final class HttpUtils {
	/**
	 * A fresh client per call, allowing 3000 ms to connect and 5000 ms of socket read timeout.
	 */
	private static HttpClient createHttpClient() { 
	    HttpParams params = new BasicHttpParams(); 
	    HttpConnectionParams.setConnectionTimeout(params, 3000); 
	    HttpConnectionParams.setSoTimeout(params, 5000); 
	    DefaultHttpClient client = new DefaultHttpClient(params);
	    return client; 
	} 
	
	public static String postData(String url, List<NameValuePair> params) throws IOException {
	    HttpPost post = new HttpPost(url); 
	    HttpClient httpClient = createHttpClient(); 
	    // A null list sends the POST with no form body; otherwise the pairs are form-encoded as
	    // UTF-8.
	    if(params != null)
	    	post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
	    HttpResponse response = httpClient.execute(post); 
  	  
	    if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) { 
	    	return null;
	    }
	    
	    if (response.getEntity() != null) {
	    	return EntityUtils.toString(response.getEntity());
	    }
	    
	    return null;
	} 
	
	public static String getData(String url) throws IOException {
	    HttpGet get = new HttpGet(url);
	    HttpClient httpClient = createHttpClient();
	    HttpResponse response = httpClient.execute(get);

	    if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) { 
	    	return null;
	    }	    
	    return EntityUtils.toString(response.getEntity());
	}
	
	/**
	 * Joins the configured base URL, controller and function, e.g. "Game" and "getGameById" give
	 * the base followed by "Game/getGameById".
	 */
	public static String getFunctionURL(String controller, String function){
		return SdkConfig.getInstance().YT_SERVER_URL + controller + "/" + function;
	}

}
