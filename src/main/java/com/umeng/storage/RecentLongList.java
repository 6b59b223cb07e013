/*
 * Keeps up to four recent long values in insertion order and persists them as a comma-separated
 * string in shared preferences under a caller-chosen key. load reads that string, and parse
 * rebuilds the list through push. save writes toString back, and deletes the key when the list is
 * empty.
 */
package com.umeng.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Vector;

public final class RecentLongList {
	private Vector items;
	private String  key = null;
	
	public RecentLongList(String key) {
		items = new Vector(4); 
		this.key = key;
	}
	
	/**
	 * maxSize only sets the initial Vector capacity; push still caps the list at four entries.
	 */
	public RecentLongList(String key, int maxSize) {
		this.key = key;
		if(maxSize < 0) {
			items = new Vector(4); 
		} else {
			items = new Vector(maxSize); 
		}
	}
	
	public static RecentLongList load(Context context, String key) {
		return RecentLongList.parse(key, PreferenceHelper.getSharedPreferences(context).getString(key, null));
	}
	
	public static RecentLongList parse(String key, String str) {
		RecentLongList list = new RecentLongList(key);
		if(TextUtils.isEmpty(str)) {
			return list;
		}
		// Blank and non-numeric parts are skipped, so " 7, x,,8" yields [7, 8].
		String[] parts = str.split(",");
		for(String part : parts) {
			part = part.trim();
			if(TextUtils.isEmpty(part))	{
				continue;
			}
			Long value = -1L;
			try {
				value = Long.parseLong(part);
			} catch(Exception e) {
				continue;
			}
			list.push(value);
		}
		return list;
	}

	public final Long pop() {
		int size = items.size();
		if(size <= 0) {
			// Returns -1 for an empty list; otherwise it removes and returns the newest value.
			return -1L;
		} else {
			return (Long)items.remove(size - 1);
		}
	}
	
	public final void save(Context context) {
		String value = this.toString();
		SharedPreferences sp = PreferenceHelper.getSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		if(TextUtils.isEmpty(value)) {
			// remove key value
			editor.remove(key).commit();
		} else {
			editor.putString(key, value).commit();
		}
	}
	
	public final void push(Long value) {
		// Drops the oldest entries first, so pushing 1 through 5 leaves [2, 3, 4, 5].
		while(items.size() >= 4) {
			items.remove(0);
		}
		items.add(value);
	}
	
	public final int size() {
		return items.size();
	}
	
	@Override
	public final String toString() {
		int len = items.size();
		if(len > 0) {
			StringBuffer buff = new StringBuffer(4);
			int i = 0;
			for(; i < len; ++i) {
				buff.append(items.get(i));
				if(i != len - 1) {
					buff.append(",");
				}
			}
			return buff.toString();
		}
		return null;
	}
}
