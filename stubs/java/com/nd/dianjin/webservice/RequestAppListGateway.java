// Stand-in for the DianJin app list request: the offer service cannot be reached.
package com.nd.dianjin.webservice;

import android.content.Context;

public class RequestAppListGateway {

	public static void getAppList(Context context, int startIndex, int pageSize, WebServiceListener listener) {
		new UnreachableAnswer(listener).post();
	}
}
