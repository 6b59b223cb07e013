/*
 * Holds the shared configuration for the sharing code. Mutable static fields carry the current app
 * key, secret, device id, share type, target platform, picture bytes and Context. Constants name
 * the preference keys, HTTP header names, resource types, limits and service endpoints. The
 * mutable fields are process-wide, so whoever sets context, TO or PICTURE affects every later
 * reader. context must be assigned before callbacks such as the binding callback show toasts or
 * open preferences.
 */
package com.umeng.api.common;

import android.content.Context;

import com.umeng.api.share.SharePlatform;

public final class SnsConstants {
	public static String  UID;
	public static String  STATUS = "";
	/**
	 * Starts as UNKNOW until a share sets it, while TO has no default and starts null.
	 */
	public static ShareType TYPE = ShareType.UNKNOW; // The share type.
	public static SharePlatform TO;		// The sns channel.
	public static Context context = null ;
	public static String APPKEY = "fake_key";
	public static String SECRET = null;  // The security code
	
	public static boolean USINGTEMPLATE = false;
	public static String  IMEI = null ; 
	public static byte[] PICTURE = null ; 
	
	/**
	 * Form field names for the uploaded image and the status text.
	 */
	public static final String  SNS_POST_UPFILE = "upimg";
	public static final String	SNS_POST_CONTENT = "content";

	public static String APP_STATE_DEV = "true";
	public static final String SNS_APP_STATE ="dev";
	
	public static final String  SNS_HEADER_CLIENTTYPE = "clienttype";
	public static final String  CLIENTTYPE = "mobile";
	public static final String  ID = "id";
	public static final String  STRING = "string";
	public static final String	DRAWABLE = "drawable";
	public static final String  LAYOUT = "layout";
	public static final String  STYLE = "style";
	
	public static final String  URL_SCHEMA = "schema";  
	public static final int SUCCESS_CODE = 200;
	public static final int MAX_HTTPSTATUSCODE = 400;
	public static final int MIN_HTTPSTATUSCODE = 199;
	/**
	 * Same value as Context.MODE_PRIVATE, the mode the binding callback passes when it opens the
	 * preferences file.
	 */
	public static final int MODE = Context.MODE_PRIVATE;
	
	public static final int SNS_MAX_STATUSLENGTH = 140;
	
	// shareprefercated key
	public static final String SNS_SharedPrefer  = "SNS";
	/**
	 * These per-platform uid keys live inside the SNS preferences file. The binding callback
	 * writes the renren one there.
	 */
	public static final String SNS_SINA_UID      = "sina_uid";
	public static final String SNS_TENC_UID      = "tenc_uid";
	public static final String SNS_RENR_UID      = "renr_uid";
	public static final String SNS_CURRENTVERSION ="1.1.1.255";
	public static final String SNS_HTTPHEADER_KEY = "appkey";
	public static final String SNS_HTTPHEADER_SECRET = "secret";
	public static final String SNS_HTTPHEADER_EMAIL = "email";
	public static final String SNS_HTTPHEADER_PASSWD = "passwd";
	public static final String SNS_HTTPHEADER_IMEI  = "imei";  
	public static final String SNS_HTTPHEADER_VERSION = "version";
	
	public static final String RENR_DEFAULT_MSG = "renr_default_msg";
	public static final String SINA_DEFAULT_MSG = "sina_default_msg";
	public static final String TENC_DEFAULT_MSG = "tenc_default_msg";
	
	/**
	 * These JSON_ names hold different strings from the keys just above, so the two sets cannot be
	 * swapped for each other.
	 */
	public static final String JSON_RENR_DEFAULT_MSG = "renr_message";
	public static final String JSON_SINA_DEFAULT_MSG = "sina_message";
	public static final String JSON_TENC_DEFAULT_MSG = "tenc_message";
	
	public static final String SINA_LAST_UP_TIME = "sina_last_update_timestamp";
	public static final String SINA_LAST_STATUS = "sina_last_status";
	
	public static final long TIMESLOT = 1800000; // 30 * 60 * 1000

	public static final long MAXIMGSIZE = 2000000 ; //2000 * 1000 

	
	public static final String SNS_OAUTHINFO_URL_SINA ="http://share-service.example/sina/authinfo";
	
	public static final String SNS_OAUTHINFO_URL_TENC ="http://share-service.example/tenc/authinfo";
	
	public static final String SNS_OAUTHINFO_URL_RENR ="http://share-service.example/renr/authinfo";
	
	public static final String SNS_OAUTH_URL_SINA ="http://share-service.example/sina/oauth";
	
	public static final String SNS_OAUTH_URL_TENC ="http://share-service.example/tenc/oauth";
	
	public static final String SNS_OAUTH_URL_RENR ="http://share-service.example/renr/oauth";
	
	/**
	 * Each upload and update endpoint ends with an open uid query parameter, so the caller appends
	 * the platform uid to the string.
	 */
	public static final String SNS_SINA_UPLOAD_URL = "http://share-service.example/sina/upload?uid=";

	public static final String SNS_SINA_UPDATE_URL = "http://share-service.example/sina/update?uid=";

	public static final String SNS_TENC_UPLOAD_URL = "http://share-service.example/tenc/upload?uid=";
	
	public static final String SNS_TENC_UPDATE_URL = "http://share-service.example/tenc/update?uid=";
	
	public static final String SNS_RENR_UPLOAD_URL ="http://share-service.example/renr/upload?uid=";

	public static final String SNS_RENR_UPDATE_URL = "http://share-service.example/renr/update?uid=";

	public static final String SNS_URL_DEFAULT_MSG = "http://share-service.example/api/binding_default_messages";
}
