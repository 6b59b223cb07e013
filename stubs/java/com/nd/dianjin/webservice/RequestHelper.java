// Stand-in for the DianJin request sender: the points service cannot be reached.
package com.nd.dianjin.webservice;

import android.content.Context;

public class RequestHelper {

	public void conditionalMonitor(Context context, ServiceRequest request, WebServiceListener listener) {
		new UnreachableAnswer(listener).post();
	}
}
