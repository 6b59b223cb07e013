// Stand-in for the mm.vending purchase: the licence service cannot be reached, so the check answers unpaid.
package mm.vending;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	/**
	 * Set only by a test, to stand for a licence the service has granted.
	 */
	public static boolean licensed;

	final Context context;
	final String appId;
	final String appKey;
	final boolean debug;

	public Purchase(Context context, String appId, String appKey, boolean debug) {
		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
		this.debug = debug;
	}

	public void checkAndOrder(String payCode, int type, OnLicenseListener licenseListener,
			OnBillingListener billingListener) {
		new Handler(Looper.getMainLooper()).post(new LicenseAnswer(licenseListener,
				licensed ? OnLicenseListener.StatusCode.SUCCEED : OnLicenseListener.StatusCode.AUTH_NETWORK_FAIL));
	}
}
