/*
 * Android entry activity. It starts the libGDX game with the accelerometer and a wake lock, then
 * sets up error reporting, update checks, feedback-reply alerts, remote parameter loading and an
 * ad view that is hidden right after it is built. The pause and resume callbacks are forwarded to
 * the analytics agent, and destroy releases the ad manager.
 */
package com.quatavia.doodlejumper;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.tencent.exmobwin.MobWINManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;
import com.quatavia.sdk.SdkFacade;
import com.quatavia.sdk.api.ConfigLoader;

public class DoodleJumperAndroid extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useCompass = false;
		config.useAccelerometer = true;
		config.useWakelock = true;

		initialize(new DoodleJumperGame(), config);
		InputSettings.setCatchBackKey(true);

		MobclickAgent.onError(this);

		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);

		UMFeedbackService.enableNewReplyNotification(this,
			NotificationType.AlertDialog);

		ConfigLoader.getParameter(this);

		FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
		// The params ask for a full-width, content-high strip pinned to the bottom edge.
		adParams.gravity = Gravity.BOTTOM;

		SdkFacade.buildADView(this, adParams);
		SdkFacade.hideAD();
	}

	@Override
	protected void onDestroy() {
		// The ad manager is released before super.onDestroy, while the activity is still alive.
		MobWINManager.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
