// Stand-in for a DianJin service request: holds the app's id and key and the request's values.
package com.nd.dianjin.webservice;

import android.content.Context;

public class ServiceRequest {
	static int appId;
	static String appKey;

	final Context context;
	String order_serial;
	float amount;
	int actId;
	short act;
	byte encryptionMethod;

	public ServiceRequest(Context context) {
		this.context = context;
	}

	public static void setAppId(int id) {
		appId = id;
	}

	public static void setAppKey(String key) {
		appKey = key;
	}

	public void setOrder_serial(String order_serial) {
		this.order_serial = order_serial;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setActId(int actId) {
		this.actId = actId;
	}

	public void setAct(short act) {
		this.act = act;
	}

	public void setEncryptionMethod(byte encryptionMethod) {
		this.encryptionMethod = encryptionMethod;
	}
}
