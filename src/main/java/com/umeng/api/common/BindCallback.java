/*
 * Receives the result of a binding request. On success it stores the returned uid under the renren
 * uid key in the preferences file named by SnsConstants and shows a centered confirmation toast.
 * On failure it prints the stack trace and shows a try-again-later toast. Both paths need
 * SnsConstants.context to be set beforehand.
 */
package com.umeng.api.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.umeng.api.exception.ShareException;
import com.umeng.api.share.ShareListener;

final class BindCallback implements ShareListener {

	@Override
	public final void onComplete(Bundle values) {
		String uid = values.getString("uid") ;
		SharedPreferences sharedPref = SnsConstants.context.getSharedPreferences(SnsConstants.SNS_SharedPrefer, Context.MODE_PRIVATE);
		sharedPref.edit().putString(SnsConstants.SNS_RENR_UID, uid).commit();
		
		Toast toast = Toast.makeText(SnsConstants.context, " 账号绑定成功！ ", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 150);
		toast.show();
		Log.e("Tag", ""+uid);
	}

	@Override
	public final void onError(ShareException e) {
		e.printStackTrace();
		Toast toast = Toast.makeText(SnsConstants.context, " 抱歉，网络原因请稍后再试！ ", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 150);
		toast.show();
	}

	
}
