/*
 * Checks billing against a local GameServer that setUp starts on port 18080 and tearDown stops.
 * With Purchase.licensed false, the billing call shows a progress dialog, and once the looper runs
 * it swaps it for a refusal alert. The success callback is then never called, the bought flag
 * stays false, and the error goes to /Billing/paidError. The second test calls the billing and
 * licence listeners directly and reads the reports the server recorded, in call order.
 */
package com.quatavia.sdk.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.quatavia.sdk.SdkFacade;
import com.quatavia.sdk.util.SdkConfig;
import com.quatavia.server.GameServer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import mm.vending.OnBillingListener;
import mm.vending.OnLicenseListener;
import mm.vending.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchasePaymentTest {

	@Before
	public void setUp() throws Exception {
		GameServer.start(18080);
		// Both flags are static, so each test starts unlicensed and unbought.
		Purchase.licensed = false;
		SdkConfig.USER_IS_BUY_GAME = false;
	}

	@After
	public void tearDown() {
		GameServer.stop();
	}

	@Test
	public void unlicensedBillingShowsTheRefusalAndReportsIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicInteger saved = new AtomicInteger();
		// The callback only counts calls; a refused licence must leave the count at zero.
		SdkFacade.billing(activity, "pay-1", "key-1", "code-1", () -> saved.incrementAndGet());

		// Checked before idling: the progress dialog shows at once, and only idling the main
		// looper lets the licence result arrive.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(progress.isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("鉴权失败：授权检查网络错误", shadowOf(dialog).getMessage().toString());
		assertEquals(0, saved.get());
		assertFalse(SdkConfig.USER_IS_BUY_GAME);
		List<GameServer.Request> reports = GameServer.requests("/Billing/paidError");
		assertEquals(1, reports.size());
		assertEquals("pay-1", reports.get(0).params.get("appId"));
		// A refusal is reported with code 0; the second test shows a finished order reported with
		// code 1.
		assertEquals("0", reports.get(0).params.get("code"));
		assertEquals("鉴权失败：授权检查网络错误", reports.get(0).params.get("explain"));

		// isPay asks the server and answers false; the request it sent is checked on the next
		// line.
		assertFalse(new PurchasePayment(activity, "pay-1", "key-1", () -> 0).isPay("pay-1"));
		assertEquals("pay-1", GameServer.requests("/Billing/isPay").get(0).params.get("appId"));
	}

	@Test
	public void resultReportsReachTheServerAsWritten() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PurchasePayment payment = new PurchasePayment(activity, "pay-1", "key-1", () -> 0);
		// As the billing service answers: an order made, then a licence refused.
		payment.billingListener.onBillingFinish(OnBillingListener.StatusCode.SUCCEED);
		payment.licenseListener.onLicenseFinish(OnLicenseListener.StatusCode.AUTH_INVALID_USER);
		List<GameServer.Request> reports = GameServer.requests("/Billing/paidError");
		assertEquals(2, reports.size());
		assertEquals("订购成功 ", reports.get(0).params.get("explain"));
		assertEquals("1", reports.get(0).params.get("code"));
		assertEquals("鉴权失败：用户身份验证失败, 请重试", reports.get(1).params.get("explain"));
	}
}
