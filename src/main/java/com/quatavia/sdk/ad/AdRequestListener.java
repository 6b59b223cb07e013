/*
 * Reports each MobWIN banner request made by buildQQAd as a toast on AdBannerManager.mContext: a
 * short success toast, or a long failure toast that names a cause by error code.
 */
package com.quatavia.sdk.ad;

import android.widget.Toast;

import com.tencent.exmobwin.banner.AdListener;

final class AdRequestListener implements AdListener {

	@Override
	public final void onReceiveAd() {
		Toast.makeText(AdBannerManager.mContext, "广告请求成功！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onReceiveFailed(int errorCode) {
		String message = "";
		// Codes 1, 10, 11, 12 and 13 get their own cause text and any other code gets the
		// unknown-cause text. The code is appended, so 12 shows the image-fetch cause, then the
		// failure text, then 12.
		switch (errorCode) {
		case 1:
			message = "网络原因,";
			Toast.makeText(AdBannerManager.mContext, message + "广告请求失败！" + errorCode, Toast.LENGTH_LONG).show();
			break;
		case 10:
			message = "广告服务不可用,";
			Toast.makeText(AdBannerManager.mContext, message + "广告请求失败！" + errorCode, Toast.LENGTH_LONG).show();
			break;
		case 11:
			message = "GIF动画解码失败,";
			Toast.makeText(AdBannerManager.mContext, message + "广告请求失败！" + errorCode, Toast.LENGTH_LONG).show();
			break;
		case 12:
			message = "图片拉取错误,";
			Toast.makeText(AdBannerManager.mContext, message + "广告请求失败！" + errorCode, Toast.LENGTH_LONG).show();
			break;
		case 13:
			message = "服务器数据异常,";
			Toast.makeText(AdBannerManager.mContext, message + "广告请求失败！" + errorCode, Toast.LENGTH_LONG).show();
			break;
		default:
			message = "未知原因,";
			Toast.makeText(AdBannerManager.mContext, message + "广告请求失败！" + errorCode, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
