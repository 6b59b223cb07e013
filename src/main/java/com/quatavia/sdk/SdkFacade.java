/*
 * Static entry points for game code: most methods build a fresh helper (update checker, payment,
 * downloader, rank, share or more-game manager) and delegate to it. All but initMoreGame and
 * hideAD first call SdkConfig.setContext with the given activity, so SdkConfig holds the current
 * activity before the helper runs. Ads differ: AdBannerManager keeps its views and context in
 * static fields, so buildADView must run before showAD and hideAD have anything to act on.
 */
package com.quatavia.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.quatavia.sdk.ad.AdBannerManager;
import com.quatavia.sdk.billing.PaidRecorder;
import com.quatavia.sdk.billing.PurchasePayment;
import com.quatavia.sdk.util.SdkConfig;
import com.quatavia.sdk.downloader.GameDownloader;
import com.quatavia.sdk.downloader.CustomsPassListener;
import com.quatavia.sdk.downloader.Callback;
import com.quatavia.sdk.ranklist.RankListController;
import com.quatavia.sdk.ranklist.RankManager;
import com.quatavia.sdk.share.MoreGameManager;
import com.quatavia.sdk.share.ShareManager;
import com.quatavia.sdk.social.UmengShare;
import com.quatavia.sdk.update.UpdateChecker;

public final class SdkFacade {

	/**
	 * 自动升级
	 * 
	 * @param activity
	 */
	public static void autoUpdate(Activity activity) {
		SdkConfig.setContext(activity);
		UpdateChecker updateChecker = new UpdateChecker(SdkConfig.getInstance()
				.GAME_ID);
		updateChecker.update(activity);
	}
	
	
	
	/**
	 * 设置广告界面
	 * 
	 * @param activity
	 * @param fill_param
	 */
	public static void buildADView(final Activity activity, FrameLayout.LayoutParams fill_param) {
		SdkConfig.setContext(activity);
		
		AdBannerManager.buildADView(activity, fill_param);
	}
	
	public static void billing(Activity activity,String payName, String gameFilePath, String pluginFilePath,
			PaidRecorder paidRecorder){
		SdkConfig.setContext(activity);
		PurchasePayment pay = new PurchasePayment(activity, payName, gameFilePath,paidRecorder);
		pay.pay(pluginFilePath);
	}
	
	/**
	 * 下载游戏关卡
	 * 
	 * @param activity
	 * @param url
	 * @param zipPath
	 */
	public static void downCustomsPass(Activity activity, String url,
			String zipPath, String unzipPath,CustomsPassListener downloadListener) {
		
		SdkConfig.setContext(activity);
		
		GameDownloader appDownloader = new GameDownloader(activity);
		appDownloader.setDownloadListener(downloadListener);
		// url, zipPath and unzipPath are passed on unchanged to the downloader.
		appDownloader.downloadCustomsPass(url,zipPath,unzipPath);
	}
	
	
	public static void inputUserName(Activity activity,int gameScore){
		SdkConfig.setContext(activity);
		
		RankManager rankManager = new RankManager();
		rankManager.showInputName(activity,gameScore);
	}
	
	public static void ranklist(Activity activity){
		SdkConfig.setContext(activity);
		
		RankListController controller = new RankListController();
		// The rank list is shown for whatever name SdkConfig.USERNAME holds at call time.
		controller.showRankList(activity,SdkConfig.getInstance().USERNAME);
	}

	public static void recommend(Activity activity) {
		SdkConfig.setContext(activity);
		
		ShareManager shareManager = new ShareManager(activity);
		// Same as the two-argument recommend called with a null callback.
		shareManager.showRecommend(activity,null);
	}

	public static void weiboShare(Activity activity) {
		SdkConfig.setContext(activity);
		
		UmengShare share = new UmengShare();
		share.UMShare(activity);
	}

	/**
	 * more game 
	 * @param activity
	 */
	public static void moreGame(Activity activity,Callback callback) {
		SdkConfig.setContext(activity);
		
		MoreGameManager moreGameManager = new MoreGameManager();
		moreGameManager.showMoreGame(activity,callback);
	}
	/**
	 * 显示推荐
	 * @param activity
	 */
	public static void recommend(Activity activity,Callback callback) {
		SdkConfig.setContext(activity);;
		
		ShareManager shareManager = new ShareManager(activity);
		shareManager.showRecommend(activity,callback);
	}

	/**
	 * 初始化moreGame
	 * @param activity
	 */
	public static void initMoreGame(final Activity activity) {
		// Starts the background loader for installed apps and friend games only when MOREGAME_TYPE
		// is "yt"; calling equals on the literal also tolerates a null type. Here
		// getInstance(activity) is used instead of setContext.
		if("yt".equals(SdkConfig.getInstance(activity).MOREGAME_TYPE)){
			InstalledAppsLoader installedAppsLoader = new InstalledAppsLoader(activity);
			installedAppsLoader.start();
		}
	}
	
	/**
	 * 显示广告
	 * @param activity
	 */
	public static void showAD(Activity activity){
		SdkConfig.setContext(activity);
		
		AdBannerManager.show(activity);
	}
	
	/**
	 * 隐藏广告
	 */
	public static void hideAD(){
		// Works on the context AdBannerManager stored in buildADView; before any ad is built every
		// view field is null, so nothing happens.
		AdBannerManager.hide();
	}

	
}
