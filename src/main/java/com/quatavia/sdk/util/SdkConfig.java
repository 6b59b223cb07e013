/*
 * Holds the SDK's configuration as a lazily created singleton whose fields are read from the host
 * app's string resources during construction. Resource ids are found by reflection on the app's
 * generated R classes and cached. Because the field initializers read the static activity,
 * getInstance(Activity) or setContext must run before the first getInstance(); a later activity
 * change does not reload fields. A missing resource shows a toast through ResourceErrorToast and
 * yields id 0.
 */
package com.quatavia.sdk.util;

import android.app.Activity;
import android.os.Environment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.quatavia.sdk.model.ShareContent;

public class SdkConfig {
	/**
	 * Declared before the resource-backed fields so both caches exist when their initializers call
	 * getResId; below them they would still be null.
	 */
	private Map resClasses = new HashMap(5);
	private Map resIds = new HashMap();

	/**
	 * This and each initializer after it run in declaration order inside the private constructor,
	 * and each reads the static activity.
	 */
	public String GAME_ID = activity.getString(getResId("string",
			"quatavia_game_id"));
	// 游戏ID

	public int QUATAVIA_91_ID = resToInt(activity, getResId("string",
			"quatavia_91_id"));
	public String QUATAVIA_91_KEY = activity.getString(getResId("string",
			"quatavia_91_key"));// appkey
	public String QUATAVIA_CHANNEL_91_NAME = activity.getString(getResId("string",
	        "quatavia_91_channel_name"));
	public String QUATAVIA_CHANNEL_QQ_NAME = activity.getString(getResId("string",
	        "quatavia_qq_channel_name"));
	public String NET_PARAMETER_MOREGAME_TYPE=activity.getString(getResId("string",
            "net_parameter_moregame_type"));

	public String MOREGAME_TYPE=activity.getString(getResId("string",
            "quatavia_moregame_type"));

	public String NET_PARAMETER_DEFAULT_AD = activity.getString(getResId(
			"string", "net_parameter_default_ad"));

	public String DEFAULT_AD = activity.getString(getResId("string",
			"quatavia_default_ad"));
	public String ADVIEW_KEY = activity.getString(getResId("string",
			"quatavia_adview_key"));// 默认广告KEY

	public String YOUMI_ID = activity.getString(getResId("string",
			"quatavia_youmi_id"));// 有米ID
	public String YOUMI_SEC = activity.getString(getResId("string",
			"quatavia_youmi_sec"));// 有米密钥

	// 是否使用GOOGLE广告，Google广告标识
	public String NET_PARAMETER_IS_SHOW_GOOGLE_AD = activity.getString(getResId(
			"string", "net_parameter_is_show_google_ad"));

	// yeah touch 是否更新
	public String NET_PARAMETER_IS_YEAH_TOUCH_UPDATE = activity.getString(getResId(
			"string", "net_parameter_is_yeah_touch_update"));

	public String YT_SERVER_URL = activity.getString(getResId("string",
			"quatavia_yt_server_url"));
	public String SAVE_USERNAME = activity.getString(getResId("string",
			"quatavia_save_username"));
	public String TEMP_FILE = activity.getString(getResId("string",
			"quatavia_temp_file"));
	public String DOWNLOAD_PATH = activity.getString(getResId("string",
			"quatavia_download_path"));
	public String FILE_SAVE_DIR = activity.getString(getResId("string",
			"quatavia_file_save_dir"));
	public String FILE_SAVE_NAME = activity.getString(getResId("string",
			"quatavia_file_save_name"));
	public String USERNAME = activity.getString(getResId("string",
			"quatavia_username"));
	/**
	 * The resource text is appended straight after the external storage path with no separator
	 * inserted.
	 */
	public String ROOT_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ activity
					.getString(getResId("string", "quatavia_root_path"));

	public String DATABASE_NAME = activity.getString(getResId("string",
			"quatavia_database_name"));
	/**
	 * resToInt gives 0 when the resource string is empty.
	 */
	public int MAX_NAME = resToInt(activity, getResId(
			"string", "quatavia_max_name"));

	// 是否需要更新提示，升级提示
	public boolean IS_SHOW_UPDATE = resToBoolean(activity, getResId(
			"string", "quatavia_is_show_update"));

	// 下载按钮提示
	public boolean IS_SHOW_DOWNLOAD = resToBoolean(activity, getResId(
			"string", "quatavia_is_show_download"));

	// 安装按钮提示
	public boolean IS_SHOW_INSTALL = resToBoolean(activity, getResId(
			"string", "quatavia_is_show_install"));

	// 网游排行榜提示
	public boolean IS_SHOW_NETRANKLIST = resToBoolean(activity, getResId(
			"string", "quatavia_is_show_netranklist"));

	// 是否使用GOOGLE广告，提示Google广告标识
	public boolean IS_SHOW_GOOGLE_AD = resToBoolean(activity, getResId(
			"string", "quatavia_is_show_google_ad"));

	// yeah touch 是否更新
	public boolean IS_YEAH_TOUCH_UPDATE = resToBoolean(activity, getResId(
			"string", "quatavia_is_yeah_touch_update"));

	public ShareContent RecommendParameters = new ShareContent();// 推荐内容

	public int SCORE_SQL_ID = 0;
	public boolean IS_SUBMITED = false;
	public boolean IS_SHOW_RANKLIST = false;// 排行榜是否显示
	public boolean IS_SHOW_RECOMMEND = false;
	public boolean IS_SHOW_INPUTNAME = false;
	
    /**
     * Static, so one value is shared by the whole process rather than held by the instance.
     */
    public static boolean USER_IS_BUY_GAME=false;

	public String CHANNEL_NAME;

	/**
	 * volatile so the double-checked locking below publishes a fully constructed instance.
	 */
	private static volatile SdkConfig instance;
	static Activity activity = null;

	/**
	 * If no instance exists yet, the static activity must already be set or construction fails.
	 */
	public static SdkConfig getInstance() {

		if (instance == null) {
			synchronized (SdkConfig.class) {
				if (instance == null) {
					instance = new SdkConfig();
				}
			}
		}
		return instance;
	}

	/**
	 * Replaces the static activity on every call, but an existing instance keeps the values read
	 * when it was built.
	 */
	public static SdkConfig getInstance(Activity activity) {
		SdkConfig.activity = activity;
		if (instance == null) {
			synchronized (SdkConfig.class) {
				if (instance == null) {
					instance = new SdkConfig();
				}
			}
		}
		return instance;
	}

	public static void setContext(Activity context) {
		SdkConfig.activity = context;
	}

	/**
	 * The first entry gets "?" and the rest get "&", in map iteration order. Values are encoded as
	 * UTF-8 form data. For example, "p" with {k=v w, x=y} gives "p?k=v+w&x=y". null params returns
	 * path.
	 */
	public String appendParams(String path, Map params) {
		StringBuilder sb = new StringBuilder(path);
		if (params != null) {
			int i = 0;
			for (Map.Entry param : (Set<Map.Entry>) params.entrySet()) {
				if (i == 0)
					sb.append("?");
				else
					sb.append("&");
				try {
					// Keys are appended as given; only values are URL-encoded.
					sb.append((String) param.getKey()).append("=")
							.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				i++;
			}
		}
		return sb.toString();
	}

	/**
	 * Loads the class <package>.R$<type> once per type, e.g. "string" gives R$string, then reads
	 * the static int field called name and caches it under "type|name". Any failure, such as an
	 * unknown name, posts a toast to the UI thread and returns 0.
	 */
	public int getResId(String type, String name) {
		int resId = 0;
		try {
			Class cls = (Class) resClasses.get(type);
			if (cls == null) {
				cls = Class.forName(activity.getPackageName() + ".R$" + type);
				resClasses.put(type, cls);
			}
			String key = type + "|" + name;
			Integer id = (Integer) resIds.get(key);
			if (id == null) {
				// The field is static, so the argument to getInt is ignored.
				id = cls.getField(name).getInt(name);
				resIds.put(key, id);
			}
			resId = id.intValue();
		} catch (Exception ex) {
			this.activity.runOnUiThread(new ResourceErrorToast(this, ex));
			ex.printStackTrace();

		}

		return resId;
	}

	/**
	 * Plain concatenation: base "B" with "user" and "login" gives "Buser/login"; no '/' is added
	 * after YT_SERVER_URL.
	 */
	public String getServerUrl(String controller, String function) {
		return new StringBuilder().append(YT_SERVER_URL).append(controller)
				.append("/").append(function).toString();
	}

	/**
	 * Only the exact string "true" gives true; "", "false", "True" and anything else give false.
	 */
	public boolean resToBoolean(Activity activity, int ResourceID) {
		String str = activity.getResources().getString(ResourceID);
		boolean value = false;
		if (("".equals(str))) {

		} else if (str.equals("true")) {
			value = true;
		} else if (str.equals("false")) {
			value = false;
		}

		return value;
	}

	/**
	 * An empty string gives 0; other text goes to Integer.parseInt, so "12" gives 12 and
	 * non-numeric text throws NumberFormatException.
	 */
	public int resToInt(Activity activity, int ResourceID) {
		String str = activity.getResources().getString(ResourceID);
		int value = 0;
		if (!("".equals(str))) {
			value = Integer.parseInt(str);
		}

		return value;
	}

	public String resToString(Activity activity, int ResourceID) {
		String str = activity.getResources().getString(ResourceID);
		return str;
	}

	/**
	 * Private, so instances come only from getInstance.
	 */
	private SdkConfig() {
	}

}
