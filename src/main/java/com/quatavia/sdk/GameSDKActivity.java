/*
 * Demo screen that wires SDK features to buttons. onCreate sets the layout, enables feedback
 * notifications and error reporting, and runs the update check. It then loads recommend and ad
 * parameters, builds the bottom ad banner and starts the more-game loader. Last, it binds each
 * button to a listener that calls SdkFacade or sets shared state. gameScore and scoreInput are
 * package-visible so AddScoreClickListener can read and set them.
 */
package com.quatavia.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.quatavia.sdk.api.ConfigLoader;

public class GameSDKActivity extends Activity {
	private Button shareButton;
	private Button recommendButton;
	private Button addScoreButton;
	private Button deleteScoreButton;
	EditText scoreInput;
	/**
	 * Static default, overwritten with the typed value by AddScoreClickListener before the score
	 * is saved.
	 */
	public static int gameScore = 120;

	private Button rankListButton;
	private Button showAdButton;
	private Button hideAdButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// 启动反馈模块
		UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);

		MobclickAgent.onError(this);
		// autoUpdate also calls SdkConfig.setContext, so SdkConfig holds this activity before
		// buildADView reads it below.
		SdkFacade.autoUpdate(this);

		// 获取推荐参数
		ConfigLoader.getRecommendParameter(this);
		// 获取广告参数
		ConfigLoader.getParameter(this);
		// Full width, wrapped height, bottom gravity; the 91, QQ and AdWhirl builders use these
		// params, while the youmi and adview builders make their own.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// 放于屏幕底部
		layoutParams.gravity = Gravity.BOTTOM;
		SdkFacade.buildADView(this, layoutParams);
		SdkFacade.initMoreGame(this);
		shareButton = (Button) findViewById(R.id.share_to_weibo);
		shareButton.setOnClickListener(new ShareClickListener(this));

		showAdButton = (Button) findViewById(R.id.show_adview);
		showAdButton.setOnClickListener(new ShowAdClickListener(this));

		hideAdButton = (Button) findViewById(R.id.hide_adview);
		hideAdButton.setOnClickListener(new HideAdClickListener(this));

		recommendButton = (Button) findViewById(R.id.recommend_button);
		recommendButton.setOnClickListener(new RecommendClickListener(this));

		scoreInput = (EditText) findViewById(R.id.user_socre);
		addScoreButton = (Button) findViewById(R.id.addScore);
		addScoreButton.setOnClickListener(new AddScoreClickListener(this));

		rankListButton = (Button) findViewById(R.id.see_ranklist);
		rankListButton.setOnClickListener(new RankListClickListener(this));

		deleteScoreButton = (Button) findViewById(R.id.delete_addScore);
		deleteScoreButton.setOnClickListener(new DeleteScoreClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按了退出键后关闭程序
			this.finish();
			// Killing the process after finish drops all static state, such as AdBannerManager's
			// views and SdkConfig's flags, so the next launch starts fresh.
			android.os.Process.killProcess(android.os.Process.myPid());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume below so the analytics agent sees each pause and
		// resume.
		MobclickAgent.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
