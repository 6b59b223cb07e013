package com.quatavia.sdk.share;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for the SDK's worker threads while idling the main looper, for at most 5 s. */
final class Await {
	static boolean until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	/** Lets the SDK threads an earlier step started finish, so they change no state shared with the next. */
	static void workers() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().startsWith("com.quatavia.sdk.")) {
				t.join(5000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
