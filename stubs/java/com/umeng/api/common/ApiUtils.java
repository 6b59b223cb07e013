// Stand-in for the Umeng share utilities: resource ids by name, template filling, update results.
package com.umeng.api.common;

import android.content.Context;

import com.umeng.api.share.UpdateResult;

import java.util.Iterator;
import java.util.Map;

public final class ApiUtils {

	public static int getIdByReflection(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * Replaces each "{key}" of the template with the map's value for that key.
	 */
	public static String parseMap(Map dict, String template) {
		for (Iterator it = dict.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			template = template.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
		}
		return template;
	}

	public static String getResourceString(Context context, String name) {
		return context.getString(getIdByReflection(context, "string", name));
	}

	public static UpdateResult decUpdateReturn(String response) {
		return new UpdateResult();
	}
}
