// Stand-in for the DianJin banner entry view: shows the entry's name in the TextView with id 10004.
package com.nd.dianjin.activity;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.dianjin.utility.AppInfo;
import com.nd.dianjin.utility.BannerColorConfig;

public class BannerView extends LinearLayout {
	private final TextView nameView;
	private AppInfo appInfo;

	public BannerView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		nameView = new TextView(context);
		nameView.setId(10004);
		// The placeholder entry's name, the text OfferBanner compares with before any entry is set.
		nameView.setText("示例推荐中心");
		addView(nameView);
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(AppInfo appInfo, BannerColorConfig colorConfig) {
		this.appInfo = appInfo;
		nameView.setText(appInfo.getName());
		nameView.setTextColor(colorConfig.getNameColor());
	}
}
