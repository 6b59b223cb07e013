// Stand-in for the Tencent MobWIN banner callback.
package com.tencent.exmobwin.banner;

public interface AdListener {

	void onReceiveAd();

	void onReceiveFailed(int errorCode);
}
