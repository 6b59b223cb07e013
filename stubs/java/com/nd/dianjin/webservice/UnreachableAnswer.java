// Stand-in for the DianJin service's answer: it cannot be reached, so the listener hears a network error on the main looper.
package com.nd.dianjin.webservice;

import android.os.Handler;
import android.os.Looper;

import com.nd.dianjin.DianJinPlatform;

final class UnreachableAnswer implements Runnable {
	private final WebServiceListener listener;

	UnreachableAnswer(WebServiceListener listener) {
		this.listener = listener;
	}

	final void post() {
		new Handler(Looper.getMainLooper()).post(this);
	}

	@Override
	public final void run() {
		listener.onResponse(DianJinPlatform.DIANJIN_DATASTREAM_OR_NETWORK_ERROR, null);
	}
}
