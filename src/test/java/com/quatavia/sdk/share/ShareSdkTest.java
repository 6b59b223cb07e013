/*
 * Calls ShareSdk's static entry points directly. Text and picture shares each open a new popup, an
 * empty picture throws, and update returns a result for every platform and overload. The Renren
 * and Sina sign-in and rebinding calls start OauthActivity, which finishes at once and passes the
 * service's refusal to the listener, while the Tencent calls start an ACTION_VIEW for a browser
 * page. setUp grants READ_PHONE_STATE and makes Robolectric reject activities that are missing
 * from the manifest.
 */
package com.quatavia.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;

import com.umeng.api.activity.OauthActivity;
import com.umeng.api.common.HttpClient2;
import com.umeng.api.common.SnsConstants;
import com.umeng.api.exception.ShareException;
import com.umeng.api.share.ShareListener;
import com.umeng.api.share.SharePlatform;
import com.umeng.api.share.ShareSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ShareSdkTest {
	private Activity activity;
	private ShadowApplication app;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		app = shadowOf(RuntimeEnvironment.getApplication());
		app.grantPermissions(Manifest.permission.READ_PHONE_STATE);
		app.checkActivities(true); // an activity missing from the manifest is not found
	}

	/**
	 * Each share must replace the latest popup; previous is the popup from the last call, or null
	 * for the first.
	 */
	private PopupWindow newPopup(PopupWindow previous) {
		PopupWindow popup = app.getLatestPopupWindow();
		assertNotSame(previous, popup);
		assertTrue(popup.isShowing());
		return popup;
	}

	@Test
	public void textAndPictureSharesShowThePopupAndUpdatesReturnAResult() throws Exception {
		Map dict = Collections.singletonMap("game", "Doodle Jumper");
		byte[] picture = { 1, 2, 3 };
		ShareSdk.share(activity, "Jump with me");
		PopupWindow popup = newPopup(null);
		ShareSdk.share(activity, picture, "Jump with me");
		popup = newPopup(popup);
		ShareSdk.share(activity, picture, dict);
		newPopup(popup);
		try {
			// A zero-length picture throws ShareException instead of opening a popup.
			ShareSdk.share(activity, new byte[0], "Jump with me");
			fail();
		} catch (ShareException expected) {
		}
		// Covers every platform with each update overload: with and without a picture, and with
		// and without a template dictionary.
		for (SharePlatform to : SharePlatform.values()) {
			assertNotNull(ShareSdk.update(activity, "uid", to, "Jump with me"));
			assertNotNull(ShareSdk.update(activity, "uid", to, "Jump with me", picture));
			assertNotNull(ShareSdk.update(activity, "uid", to, dict, "Playing {game}"));
			assertNotNull(ShareSdk.update(activity, "uid", to, dict, "Playing {game}", picture));
		}
	}

	@Test
	public void signInCallsHearTheServiceRefuse() throws Exception {
		final List<String> errors = new ArrayList<String>();
		ShareListener listener = new ShareListener() {
			@Override
			public void onComplete(Bundle values) {
				fail();
			}

			@Override
			public void onError(ShareException e) {
				errors.add(e.getMessage());
			}
		};
		// Each call must be followed by signInScreenCloses, which takes the started intent off the
		// queue before the next call adds another.
		ShareSdk.oauthRenren(activity, listener);
		signInScreenCloses();
		ShareSdk.oauthSina(activity, listener);
		signInScreenCloses();
		ShareSdk.reBindingRenRenCount(activity, listener);
		signInScreenCloses();
		ShareSdk.reBindingSinaCount(activity, listener);
		signInScreenCloses();
		// One REFUSED message per call, in call order, and onComplete is never reached.
		assertEquals(Collections.nCopies(4, HttpClient2.REFUSED), errors);
		app.checkActivities(false); // Tencent's sign-in page opens in a browser, which this device lacks
		ShareSdk.reBindingTencCount(activity, listener);
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		// Rebinding Tencent records TENC as the target platform.
		assertEquals(SharePlatform.TENC, SnsConstants.TO);
		ShareSdk.oauthTenc(activity, listener);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
				.startsWith("https://sns.share-service.example/tenc/oauth?"));

		// With no sign-in stored, the auth info is empty, RENR is not authorized, and asking for
		// TENC's default message throws.
		assertEquals("", ShareSdk.getUserAuthinfo(activity, SharePlatform.SINA));
		assertFalse(ShareSdk.isAuthorized(activity, SharePlatform.RENR));
		try {
			ShareSdk.getDefaultMsg(activity, SharePlatform.TENC);
			fail();
		} catch (ShareException expected) {
		}
	}

	/**
	 * Building OauthActivity from the intent runs the sign-in; by the end of setup it is already
	 * finishing, having reported to the listener.
	 */
	private void signInScreenCloses() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(OauthActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(OauthActivity.class, intent).setup().get().isFinishing());
	}
}
