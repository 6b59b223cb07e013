/*
 * Supplies a list of twelve emoticon images for one sharing platform and records, in static
 * fields, how each image maps to that platform's text code. The constructor resolves each drawable
 * name to a resource id and pairs it with the SINA, TENC or RENR code at the same index. It fills
 * mImage, mExpression and hashmap with these pairs, and getView then draws from mImage by
 * position. Because those fields are static, the most recently built adapter decides what every
 * other reader of them sees.
 */
package com.umeng.api.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.umeng.api.share.SharePlatform;

import java.util.HashMap;

public final class ExpressionAdapter extends BaseAdapter {
	private Context context ; 
	public static  Integer[] mImage	= null ;
	public static  String[] mExpression = null ;
	/**
	 * Keys are resource ids as strings. For example, under SINA the id of umeng_share_face_04 maps
	 * to "[哈哈]". The map is rebuilt empty on each construction.
	 */
	public static HashMap hashmap = null ;
	public static final String[] strExpressionRenRen = { "(谄笑)", "(调皮)", "(色)", "(大笑)",
		"(哭)", "(害羞)", "(住嘴)", "(汗)", "(可爱)", "(生气)", "(生病)", "(惊恐)" };

	public static final String[] strExpressionSina = { "[呵呵]", "[馋嘴]", "[花心]", "[哈哈]",
		"[泪]", "[害羞]", "[闭嘴]", "[汗]", "[可爱]", "[怒]", "[困]", "[吃惊]" };

	public static final String[] strExpressionTenc = { "/微笑", "/撇嘴", "/色", "/得意", "/流泪",
		"/害羞", "/闭嘴", "/冷汗", "/可爱", "/发怒", "/睡", "/惊讶" };
	
	/**
	 * Stays 0 for any platform other than the three handled below, so the adapter shows nothing;
	 * the static arrays then keep whatever an earlier adapter put in them.
	 */
	private  int count = 0 ;

	private String[] imageNames = { "umeng_share_face_01",
			"umeng_share_face_02", "umeng_share_face_03",
			"umeng_share_face_04", "umeng_share_face_05",
			"umeng_share_face_06", "umeng_share_face_07",
			"umeng_share_face_08", "umeng_share_face_09",
			"umeng_share_face_10", "umeng_share_face_11",
			"umeng_share_face_12" };

	public ExpressionAdapter(Context context_ , SharePlatform platform) {
		this.context = context_;
		hashmap = new HashMap();
		if(platform == SharePlatform.SINA) {
			count = imageNames.length ;
			mImage = new Integer[count];
			mExpression = new String[count] ;
			for (int j = 0; j < count; j++){
				mImage[j] = ApiUtils.getIdByReflection(context_,SnsConstants.DRAWABLE, imageNames[j]);
				mExpression[j] = strExpressionSina[j] ;
				hashmap.put(mImage[j].toString(), mExpression[j]) ;
			}
		} else if (platform == SharePlatform.TENC ) {
			count = imageNames.length ;
			mImage = new Integer[count];
			mExpression = new String[count] ;
			for (int j = 0; j < count; j++) {
				mImage[j] = ApiUtils.getIdByReflection(context_,SnsConstants.DRAWABLE, imageNames[j]);	
				mExpression[j] = strExpressionTenc[j] ;
				hashmap.put(mImage[j].toString(), mExpression[j]) ;
			}
		} else if (platform == SharePlatform.RENR) {
			count = imageNames.length ;
			mImage = new Integer[count];
			mExpression = new String[count] ;
			for (int j = 0; j < count; j++) {
				mImage[j] = ApiUtils.getIdByReflection(context_,SnsConstants.DRAWABLE, imageNames[j]);	
				mExpression[j] = strExpressionRenRen[j] ;
				hashmap.put(mImage[j].toString(), mExpression[j]) ;
			}
		}
	}

	@Override
	public final int getCount() {
		return count;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself; the image id and its text are read from the static arrays
		// by index instead.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;

		if (convertView == null) {
			imageView = new ImageView(context);
		} else {
			imageView = (ImageView) convertView;
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// This is 32 density-independent pixels rounded up. For example, density 1.5 gives 48 px
		// square cells.
		int mItemSize = (int) Math.ceil(32f * dm.density);
		imageView.setLayoutParams(new AbsListView.LayoutParams(mItemSize,
				mItemSize));
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setImageResource(mImage[position]);
		return imageView;
	}
}
