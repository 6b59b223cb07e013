/*
 * Builds one bottom banner ad from one of five ad networks and later toggles its visibility.
 * buildADView stores the activity in mContext. When SdkConfig allows ads and the user has not
 * bought the game, it picks a network by channel name first and DEFAULT_AD second, then adds that
 * network's view to the activity. show and hide find the first built view, in a fixed order, whose
 * visibility allows the change. They post the matching Show or Hide task to mContext's UI thread,
 * and that task reads the same static field.
 */
package com.quatavia.sdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.kyview.AdViewLayout;
import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.OfferBanner;
import com.nd.dianjin.OfferBanner.AnimationType;
import com.nd.dianjin.utility.BannerColorConfig;
import com.tencent.exmobwin.MobWINManager;
import com.tencent.exmobwin.banner.TAdView;
import com.quatavia.sdk.util.SdkConfig;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public final class AdBannerManager {
	/**
	 * buildADView sets only the field of the chosen network; the rest stay null, which show and
	 * hide use to skip them.
	 */
	public static TAdView qqAdLayout;
	public static OfferBanner bannerLayout;
	public static AdViewLayout adViewCN;
	public static AdWhirlLayout adwhirlLayout;
	public static AdView youmiAdView;
	/**
	 * Activity whose UI thread runs the show and hide tasks and on which AdRequestListener shows
	 * its toasts; set by buildADView.
	 */
	public static Activity mContext;

	/**
	 * 设置广告界面
	 *
	 * @param mContext
	 * @param fill_param
	 */
	public static void buildADView(final Activity mContext,
			FrameLayout.LayoutParams fill_param) {
		// Set before the checks, so it is stored even when no ad is built.
		AdBannerManager.mContext = mContext;

		if (SdkConfig.getInstance().IS_SHOW_GOOGLE_AD) {
			if (!SdkConfig.USER_IS_BUY_GAME) {
				// A channel match wins over DEFAULT_AD: with the QQ channel name and DEFAULT_AD
				// "youmi", buildQQAd runs. Any DEFAULT_AD other than the four listed values, null
				// included, falls through to AdWhirl.
				if (SdkConfig.getInstance().CHANNEL_NAME.equals(SdkConfig.getInstance().QUATAVIA_CHANNEL_91_NAME)) {
					build91Ad(mContext, fill_param);
				} else if (SdkConfig.getInstance().CHANNEL_NAME.equals(SdkConfig.getInstance().QUATAVIA_CHANNEL_QQ_NAME)) {
					buildQQAd(mContext, fill_param);
				} else if ("91".equals(SdkConfig.getInstance().DEFAULT_AD)) {
					build91Ad(mContext, fill_param);
				} else if ("qq".equals(SdkConfig.getInstance().DEFAULT_AD)) {
					buildQQAd(mContext, fill_param);
				} else if ("youmi".equals(SdkConfig.getInstance().DEFAULT_AD)) {
					buildYoumiAd(mContext, fill_param);
				} else if ("adview".equals(SdkConfig.getInstance().DEFAULT_AD)) {
					buildAdViewCN(mContext, fill_param);
				} else {
					buildAdWhirlAd(mContext, fill_param);
				}
			}
		}
	}

	/**
	 * 初始化adview 中文
	 * 
	 * @param mContext
	 * @param fill_param
	 */
	public static void buildAdViewCN(Activity mContext,
			FrameLayout.LayoutParams fill_param) {
		// fill_param is ignored; this view gets wrap-content size at the bottom of the screen.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// 放于屏幕底部
		layoutParams.gravity = Gravity.BOTTOM;

		// 初始化banner广告
		adViewCN = new AdViewLayout(mContext,
				SdkConfig.getInstance().ADVIEW_KEY);

		mContext.addContentView(adViewCN, layoutParams);
	}

	/**
	 * init adwhirl
	 * 
	 * @param mContext
	 * @param fill_param
	 */
	public static void buildAdWhirlAd(Activity mContext,
			FrameLayout.LayoutParams fill_param) {

		/* Example of custom ad request information */
		AdWhirlManager.setConfigExpireTimeout(1000 * 60); // Expire Ad Whirl
															// extra in a minute
		AdWhirlTargeting.setAge(23);
		AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
		AdWhirlTargeting.setKeywords("online games gaming");
		AdWhirlTargeting.setPostalCode("94123");
		AdWhirlTargeting.setTestMode(false);

		// The AdWhirl key comes from the string resource quatavia_ad_adwhirl_key, resolved by
		// name at run time rather than through R.
		String str = mContext.getString(SdkConfig
                .getInstance(mContext).getResId("string",
                "quatavia_ad_adwhirl_key"));
		adwhirlLayout = new AdWhirlLayout(mContext, str);
		
		mContext.addContentView(adwhirlLayout, fill_param);
	}

	/**
	 * init qqad 双向广告
	 * 
	 * @param mContext
	 * @param fill_param
	 */
	public static void buildQQAd(Activity mContext,
			FrameLayout.LayoutParams fill_param) {
		// 初始化Banner广告
		MobWINManager.init(mContext, "YOUR_MOBWIN_APP_ID",
				null, null, new int[0]);
		qqAdLayout = new TAdView(mContext);
		// AdRequestListener shows its toasts on mContext, which buildADView sets before calling
		// this builder.
		qqAdLayout.setAdListener(new AdRequestListener());
		mContext.addContentView(qqAdLayout, fill_param);
	}

	/**
	 * init youmi 广告
	 * 
	 * @param mContext
	 * @param button_param
	 */
	public static void buildYoumiAd(Activity mContext,
			FrameLayout.LayoutParams button_param) {

		
		
		AdManager.init(mContext, SdkConfig.getInstance().YOUMI_ID,SdkConfig.getInstance().YOUMI_SEC, 30,
				false);
		youmiAdView = new AdView(mContext);
		// button_param is ignored; the youmi view gets full width and sits at the right bottom.
		FrameLayout.LayoutParams youmiAd_Param = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		youmiAd_Param.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		mContext.addContentView(youmiAdView, youmiAd_Param);
	}

	
	/**
	 * init 91 广告
	 * 
	 * @param mContext
	 * @param fill_param
	 */
	public static void build91Ad(Activity mContext,
			FrameLayout.LayoutParams fill_param) {
		DianJinPlatform.initialize(mContext, SdkConfig.getInstance().QUATAVIA_91_ID,
				SdkConfig.getInstance().QUATAVIA_91_KEY);

		// Name, detail and reward text share one opaque ARGB color on a blue background.
		BannerColorConfig bannerColorConfig = new BannerColorConfig();
		bannerColorConfig.setBackgroundColor(Color.BLUE);
		bannerColorConfig.setDetailColor(0xffff3300);
		bannerColorConfig.setNameColor(0xffff3300);
		bannerColorConfig.setRewardColor(0xffff3300);
		bannerLayout = new OfferBanner(mContext, SdkConfig.getInstance().QUATAVIA_91_ID,
				SdkConfig.getInstance().QUATAVIA_91_KEY, 
				5000,
				AnimationType.ANIMATION_PUSHUP, bannerColorConfig);
		mContext.addContentView(bannerLayout, fill_param);
	}

	/**
	 * 显示广告
	 * 
	 * @param activity
	 */
	public static void show(Activity activity) {
		// Only one view is acted on per call: the first, in the order 91, QQ, youmi, adview,
		// AdWhirl, that is non-null and GONE. Unless a network's view starts hidden, show changes
		// nothing until hide has set it GONE. A purchase or disabled ads keep a hidden view
		// hidden.
		if (bannerLayout != null
				&& bannerLayout.getVisibility() == View.GONE
				&& SdkConfig.getInstance(activity).IS_SHOW_GOOGLE_AD
				&& !SdkConfig.USER_IS_BUY_GAME) {
			// Visibility changes go through runOnUiThread because Android views may only be
			// changed on the UI thread, and show may be called from any thread.
			mContext.runOnUiThread(new ShowBannerTask());
		} else if (qqAdLayout != null&&qqAdLayout.getVisibility() == View.GONE
				&& SdkConfig.getInstance(activity).IS_SHOW_GOOGLE_AD
				&& !SdkConfig.USER_IS_BUY_GAME) {
			mContext.runOnUiThread(new ShowQqAdTask());
		} else if (youmiAdView != null&&youmiAdView.getVisibility() == View.GONE
				&& SdkConfig.getInstance(activity).IS_SHOW_GOOGLE_AD
				&& !SdkConfig.USER_IS_BUY_GAME) {
			mContext.runOnUiThread(new ShowYoumiAdTask());
		} else if (adViewCN != null&&adViewCN.getVisibility() == View.GONE
				&& SdkConfig.getInstance(activity).IS_SHOW_GOOGLE_AD
				&& !SdkConfig.USER_IS_BUY_GAME) {
			mContext.runOnUiThread(new ShowCnAdTask());
		} else if (adwhirlLayout != null&& adwhirlLayout.getVisibility() == View.GONE
				&& SdkConfig.getInstance(activity).IS_SHOW_GOOGLE_AD
				&& !SdkConfig.USER_IS_BUY_GAME) {
			mContext.runOnUiThread(new ShowWhirlAdTask());
		}
	}


	/**
	 * 隐藏广告
	 */
	public static void hide() {
		
		// Mirror of show that matches VISIBLE views instead of GONE ones; it skips the
		// IS_SHOW_GOOGLE_AD check and changes nothing when USER_IS_BUY_GAME is true. An INVISIBLE
		// view matches neither show nor hide.
		if (bannerLayout!= null && bannerLayout.getVisibility() == View.VISIBLE
				&& !SdkConfig.USER_IS_BUY_GAME) {
			mContext.runOnUiThread(new HideBannerTask());
		} else if (qqAdLayout != null && qqAdLayout.getVisibility() == View.VISIBLE
				&& !SdkConfig.USER_IS_BUY_GAME) {
			mContext.runOnUiThread(new HideQqAdTask());
		} else if (youmiAdView != null && youmiAdView.getVisibility() == View.VISIBLE
				&& !SdkConfig.USER_IS_BUY_GAME) {
			mContext.runOnUiThread(new HideYoumiAdTask());
		} else if (adViewCN != null && adViewCN.getVisibility() == View.VISIBLE
				&& !SdkConfig.USER_IS_BUY_GAME) {
			mContext.runOnUiThread(new HideCnAdTask());
		} else if (adwhirlLayout != null&&adwhirlLayout.getVisibility() == View.VISIBLE
				&& !SdkConfig.USER_IS_BUY_GAME) {
			mContext.runOnUiThread(new HideWhirlAdTask());
		}
		
	}

}
