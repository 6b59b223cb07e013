/*
 * Handles presses on the banner overlay's button. On touch down it reads the app shown by the
 * banner's ViewAnimator, then either starts an AppDownloader for that app's download URL or opens
 * a fixed web page. The choice depends on the button label that OfferBanner.onTouchEvent sets.
 * Before a download starts, the app id is recorded in OfferAppAdapter.installed_App_Id, and
 * AppManager.packageList is nulled once it has started.
 */
package com.nd.dianjin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.nd.dianjin.activity.BannerView;
import com.nd.dianjin.activity.OfferAppAdapter;
import com.nd.dianjin.utility.AppDownloader;
import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.AppManager;

final class InstallButtonTouchListener implements View.OnTouchListener{
	
	final OfferBanner banner;
	private final Context context;
	
	InstallButtonTouchListener(OfferBanner banner, Context context) {
		this.banner =banner ;
		this.context = context;
	}

	public final boolean onTouch(View view, MotionEvent event) {
        boolean consumed = false;
        switch ( event.getAction()){
        case MotionEvent.ACTION_DOWN:
            // Every ACTION_DOWN is consumed, so the button's own touch handling never sees it. All
            // other actions return false.
            consumed = true;
            AppInfo appInfo = ((BannerView)this.banner.viewAnimator.getCurrentView()).getAppInfo();
            // OfferBanner.onTouchEvent sets this label when the current banner is not the
            // placeholder entry. Otherwise the button keeps its initial label and the else branch
            // opens the page.
            if ( this.banner.installBtn.getText().equals("立刻赚取") ){
                OfferAppAdapter.installed_App_Id = appInfo.getId();
                ( new AppDownloader(context, appInfo.getName()) ).execute(appInfo.getDownloadUrl());
                AppManager.packageList = null;
            }else{
                Intent dianjinIntent = new Intent("android.intent.action.VIEW");
                dianjinIntent.setData(Uri.parse("http://portal.example/"));
                this.banner.getContext().startActivity(dianjinIntent);
            }
            
        }
        
        return consumed;
	};   
}
