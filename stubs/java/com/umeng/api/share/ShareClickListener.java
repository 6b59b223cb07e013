// Stand-in for the share popup's row listener: closes the popup and asks for the tapped platform's sign-in.
package com.umeng.api.share;

import android.content.Context;
import android.view.View;

import com.umeng.api.common.ApiUtils;

final class ShareClickListener implements View.OnClickListener {
	private final Context context;

	ShareClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		ShareSdk.popupWindow.dismiss();
		if (view.getId() == ApiUtils.getIdByReflection(context, "id", ShareSdk.renrButtonName)) {
			ShareSdk.requestRenrAuthInfo(context);
		} else if (view.getId() == ApiUtils.getIdByReflection(context, "id", ShareSdk.sinaButtonName)) {
			ShareSdk.requestSinaAuthInfo(context);
		} else {
			ShareSdk.requestTencAuthInfo(context);
		}
	}
}
