// Stand-in for the mm.vending licence answer, delivered on the UI thread.
package mm.vending;

final class LicenseAnswer implements Runnable {
	private final OnLicenseListener listener;
	private final OnLicenseListener.StatusCode code;

	LicenseAnswer(OnLicenseListener listener, OnLicenseListener.StatusCode code) {
		this.listener = listener;
		this.code = code;
	}

	@Override
	public final void run() {
		listener.onLicenseFinish(code);
	}
}
