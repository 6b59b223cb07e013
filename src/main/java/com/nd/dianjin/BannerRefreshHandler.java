/*
 * Drives the banner rotation on each flip message. It shows the next app from the shared DataModel
 * list that is not installed, skips installed ones at once, or, past the end of the list, either
 * fetches another page or wraps to the start. It reads and advances OfferBanner.START_INDEX and
 * reschedules itself, so the loop runs until the banner removes the pending message.
 */
package com.nd.dianjin;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.dianjin.activity.BannerView;
import com.nd.dianjin.utility.AppDownloader;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.AppManager;
import com.nd.dianjin.webservice.DataModel;

final class BannerRefreshHandler extends Handler {
	final OfferBanner banner;

	BannerRefreshHandler(OfferBanner banner) {
		this.banner = banner;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (this.banner.START_INDEX >= DataModel.appInfoList.size()) {
			// A TOTAL_SIZE of -1 means no successful response has set it yet. The request branch
			// sends no message itself, so flipping resumes only when AppListResponseListener
			// reschedules.
			if (DataModel.appInfoList.size() < this.banner.TOTAL_SIZE || this.banner.TOTAL_SIZE == -1) {
				this.banner.sendRequestOnlyOnce();
			} else {
				this.banner.START_INDEX = 0;
				sendEmptyMessageDelayed(this.banner.MSGID_FLIPAD, this.banner.refreshInterval);
			}
		} else {
			boolean isProcessbarShow = false;
			if (AppDownloader.progressDialog != null) {
				isProcessbarShow = AppDownloader.progressDialog.isShowing(); 
			}
			AppInfo appInfo = (AppInfo) DataModel.appInfoList.get(this.banner.START_INDEX);
			if (AppManager.isAppInstalled(this.banner.getContext(), appInfo.getKey())) {
				// 已安装的应用直接跳过
				this.banner.START_INDEX += 1;
				this.sendEmptyMessageDelayed(this.banner.MSGID_FLIPAD, 0);
			} else {
				// While the overlay or a download progress dialog is showing, the index is not
				// advanced, so the same app is tried again after the interval.
				if ((this.banner.overlay.getVisibility() != View.VISIBLE) && (!isProcessbarShow)) {
					BannerView nextBannerView;
					if (this.banner.viewAnimator.getCurrentView() == this.banner.bannerViewForeground) {
						nextBannerView = this.banner.bannerViewBackground;
					} else {
						nextBannerView = this.banner.bannerViewForeground;
					}
					nextBannerView.setAppInfo(appInfo, this.banner.colorConfig);
					this.banner.viewAnimator.showNext();
					this.banner.START_INDEX += 1;
				}
				this.sendEmptyMessageDelayed(this.banner.MSGID_FLIPAD, this.banner.refreshInterval);
			}
		}
	}

}
