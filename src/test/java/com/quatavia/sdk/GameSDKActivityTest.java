/*
 * Tests the SDK's sample activity under Robolectric: it starts the activity, runs the main looper,
 * and checks its buttons, its settings and the ad banner chosen from channel and default ad.
 * AdBannerManager keeps built banners in static fields shared by all tests, so resetSdk clears
 * them and the bought flag before and after each test. built() gathers whichever of those five
 * fields are set, letting a test assert that exactly one banner, or none, was made.
 */
package com.quatavia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.adwhirl.AdWhirlLayout;
import com.kyview.AdViewLayout;
import com.nd.dianjin.OfferBanner;
import com.quatavia.sdk.ad.AdBannerManager;
import com.quatavia.sdk.util.SdkConfig;
import com.quatavia.server.GameServer;
import com.tencent.exmobwin.banner.TAdView;
import com.umeng.fb.ConversationActivity;

import net.youmi.android.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSDKActivityTest {

	/**
	 * Runs both before and after, so a banner left by one test cannot leak into the next even when
	 * that test fails.
	 */
	@Before
	@After
	public void resetSdk() {
		AdBannerManager.bannerLayout = null;
		AdBannerManager.qqAdLayout = null;
		AdBannerManager.youmiAdView = null;
		AdBannerManager.adViewCN = null;
		AdBannerManager.adwhirlLayout = null;
		SdkConfig.USER_IS_BUY_GAME = false;
	}

	private GameSDKActivity start() {
		// setup takes the activity through create, start and resume; idling the main looper then
		// runs the work it posted.
		GameSDKActivity activity = Robolectric.buildActivity(GameSDKActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private void click(GameSDKActivity activity, int id) {
		// performClick runs the listener at once; the idle runs whatever it posted.
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsButtonsReadsSettingsAndBuildsBanner() throws Exception {
		// The start asks the game server for the recommend texts.
		GameServer.start(18080);
		// Declared outside the try so the server is stopped in finally, whether or not the start
		// throws, before any assertion runs.
		GameSDKActivity activity;
		try {
			activity = start();
		} finally {
			GameServer.stop();
		}
		assertEquals("Doodle Jumper", SdkConfig.getInstance().RecommendParameters.getSmsSubject());
		assertEquals("Show ad", ((Button) activity.findViewById(R.id.show_adview)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_addScore).getVisibility());
		// The Umeng stand-in serves no online parameter, so ads stay on and the default ad is kept.
		assertTrue(SdkConfig.getInstance().IS_SHOW_GOOGLE_AD);
		assertEquals("quatavia", SdkConfig.getInstance().CHANNEL_NAME);
		// An empty resource, as a number a setting may leave unset, reads as 0.
		assertEquals(0, SdkConfig.getInstance().resToInt(activity, R.string.quatavia_username));
		// quatavia_default_ad is "91": the DianJin banner is on screen.
		assertTrue(AdBannerManager.bannerLayout.isShown());
	}

	@Test
	public void showAndHideAdToggleTheBanner() {
		GameSDKActivity activity = start();
		OfferBanner banner = AdBannerManager.bannerLayout;
		click(activity, R.id.hide_adview);
		assertEquals(View.GONE, banner.getVisibility());
		click(activity, R.id.show_adview);
		assertEquals(View.VISIBLE, banner.getVisibility());
		click(activity, R.id.hide_adview);
		assertEquals(View.GONE, banner.getVisibility());
		// Removing, re-adding and removing the banner again checks its detach handling survives a
		// second detach.
		ViewGroup parent = (ViewGroup) banner.getParent();
		parent.removeView(banner);
		parent.addView(banner);
		parent.removeView(banner); // detached a second time without a crash
	}

	@Test
	public void boughtGameGetsNoBanner() {
		// Set before start so the activity treats the game as bought from its first frame.
		SdkConfig.USER_IS_BUY_GAME = true;
		GameSDKActivity activity = start();
		click(activity, R.id.show_adview);
		// Show ad after a purchase must build none of the five banners.
		assertEquals(0, built().size());
	}

	private List<View> built() {
		List<View> banners = new ArrayList<View>();
		for (View v : new View[] {AdBannerManager.bannerLayout, AdBannerManager.qqAdLayout,
				AdBannerManager.youmiAdView, AdBannerManager.adViewCN, AdBannerManager.adwhirlLayout}) {
			if (v != null) {
				banners.add(v);
			}
		}
		return banners;
	}

	@Test
	public void channelOrDefaultAdChoosesTheBanner() {
		GameSDKActivity activity = start();
		// Its fields are changed in place, so the finally block restores the channel, default ad
		// and Google flag for later tests.
		SdkConfig config = SdkConfig.getInstance(activity);
		String channel = config.CHANNEL_NAME;
		String defaultAd = config.DEFAULT_AD;
		// -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
		// Each row is channel, default ad, expected banner class. On the QQ and 91 channels the
		// channel wins over a different default ad; on any other channel the default ad decides,
		// and one not listed, such as none, gives an AdWhirl layout.
		Object[][] cases = {
				{config.QUATAVIA_CHANNEL_QQ_NAME, "91", TAdView.class},
				{config.QUATAVIA_CHANNEL_91_NAME, "qq", OfferBanner.class},
				{"other", "youmi", AdView.class},
				{"other", "adview", AdViewLayout.class},
				{"other", "none", AdWhirlLayout.class}};
		try {
			for (Object[] c : cases) {
				// Clears the static banners so each row counts only what its own build made.
				resetSdk();
				config.CHANNEL_NAME = (String) c[0];
				config.DEFAULT_AD = (String) c[1];
				AdBannerManager.buildADView(activity, params);
				// The message reads like "youmi on other", so a failure names the row that broke.
				assertEquals(c[1] + " on " + c[0], 1, built().size());
				assertEquals(c[2], built().get(0).getClass());
			}
			resetSdk();
			// With Google ads off, the build on the last row's channel makes no banner at all.
			config.IS_SHOW_GOOGLE_AD = false;
			AdBannerManager.buildADView(activity, params);
			assertEquals(0, built().size());
		} finally {
			config.CHANNEL_NAME = channel;
			config.DEFAULT_AD = defaultAd;
			config.IS_SHOW_GOOGLE_AD = true;
		}
	}

	@Test
	public void deleteClearsTheSubmittedFlag() {
		GameSDKActivity activity = start();
		// Set directly so the delete button's effect is seen on its own.
		SdkConfig.getInstance().IS_SUBMITED = true;
		click(activity, R.id.delete_addScore);
		assertFalse(SdkConfig.getInstance().IS_SUBMITED);
	}

	@Test
	public void shareButtonOpensFeedback() {
		GameSDKActivity activity = start();
		click(activity, R.id.share_to_weibo);
		// Robolectric records the started intent instead of launching it; its component names the
		// target activity.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ConversationActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void backKeyFinishes() {
		GameSDKActivity activity = start();
		// Other keys, such as volume, are left to the system.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
