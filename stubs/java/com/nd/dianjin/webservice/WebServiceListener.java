// Stand-in for the DianJin web service callback.
package com.nd.dianjin.webservice;

public abstract class WebServiceListener {

	public abstract void onResponse(int status, Object result);
}
