// Launcher, not a test: starts GameSDKActivity under Robolectric with the game server up and prints what is on screen.
package com.quatavia.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatavia.sdk.GameSDKActivity;
import com.quatavia.sdk.ad.AdBannerManager;
import com.quatavia.server.GameServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameSdkLaunch {

	@Test
	public void run() throws Exception {
		GameServer.start(18080);
		try {
			ActivityController<GameSDKActivity> controller = Robolectric.buildActivity(GameSDKActivity.class).setup();
			// Hold the screen for 30 s of device time: posted work and the banner's timers run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
			GameSDKActivity activity = controller.get();
			System.out.println("GameSDKActivity on screen:");
			print(activity.getWindow().getDecorView());
			View[] banners = {AdBannerManager.bannerLayout, AdBannerManager.qqAdLayout, AdBannerManager.youmiAdView,
					AdBannerManager.adViewCN, AdBannerManager.adwhirlLayout};
			for (View banner : banners) {
				if (banner != null) {
					System.out.println("Banner: " + banner.getClass().getName() + (banner.isShown() ? ", shown" : ", hidden"));
				}
			}
			if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
				System.out.println("Dialog over it:");
				print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
			}
			controller.pause().stop().destroy();
		} finally {
			GameServer.stop();
		}
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
