package com.quatavia.doodlejumper.screens;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import com.quatavia.device.Device;
import com.quatavia.device.DeviceRunner;
import com.quatavia.doodlejumper.DoodleJumperAndroid;
import com.quatavia.doodlejumper.ScreenManagedGame;
import com.quatavia.doodlejumper.world.GameSettings;
import com.quatavia.sdk.ad.AdBannerManager;
import com.quatavia.sdk.share.MoreGameManager;
import com.quatavia.sdk.util.SdkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

/**
 * The game on the device stand-in, as a user holds it: start, wait for the menu, tap what the
 * screens draw (their 320x480 or 10x15 camera, y up), and read which screen is up. The game's
 * device tests extend it, so each starts as a new process would.
 */
@RunWith(DeviceRunner.class)
abstract class Phone {

	@Before
	public void freshProcessBefore() throws Exception {
		freshProcess();
	}

	@After
	public void joinSdkThreadsAfter() throws Exception {
		joinSdkThreads();
	}

	/** What a new process starts with: the statics the game and the SDK keep. */
	static void freshProcess() throws Exception {
		MainMenuScreen.isChallenging = false;
		MainMenuScreen.playCount = 0;
		GameSettings.soundEnabled = GameSettings.tutorialEnabled = GameSettings.directionalShootingEnabled = true;
		GameSettings.isFirstPlay = GameSettings.isFirstInitMoreGame = true;
		GameSettings.isPause = false;
		GameSettings.highscores = new int[10];
		ScoreScreen.isFirstPlayer = true;
		ScoreScreen.isChallenge = false;
		ScoreScreen.clickIndex = 0;
		ScoreScreen.scoreList.clear();
		AdBannerManager.bannerLayout = null;
		AdBannerManager.qqAdLayout = null;
		AdBannerManager.youmiAdView = null;
		AdBannerManager.adViewCN = null;
		AdBannerManager.adwhirlLayout = null;
		MoreGameManager.show = false;
		SdkConfig.USER_IS_BUY_GAME = false;
		Field instance = SdkConfig.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * Lets the SDK's worker threads (the menu's friend list, the dialogs' texts and lists) end
	 * before the next test; no game server runs, so they end at once.
	 */
	static void joinSdkThreads() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().startsWith("com.quatavia.sdk.")) t.join(5000);
		}
	}

	static Device<DoodleJumperAndroid> start() {
		return Device.start(DoodleJumperAndroid.class);
	}

	/** Starts the game, waits the loading screen out (about 3.1 s, 190 frames) and shows the menu. */
	static Device<DoodleJumperAndroid> startToMenu() {
		Device<DoodleJumperAndroid> d = start();
		for (int i = 0; i < 250 && !(screen(d) instanceof MainMenuScreen); i++) d.frames(1);
		assertEquals(MainMenuScreen.class, screen(d).getClass());
		return d.frames(1);
	}

	static BaseScreen screen(Device<DoodleJumperAndroid> d) {
		try {
			Field current = ScreenManagedGame.class.getDeclaredField("currentScreen");
			current.setAccessible(true);
			return (BaseScreen)current.get(d.activity.getApplicationListener());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A tap at (x, y) of a 320x480 camera with y up (all screens but the menu). */
	static void tap(Device<DoodleJumperAndroid> d, float x, float y) {
		d.tap(x, Device.HEIGHT - y);
	}

	/** A tap at (x, y) of the menu's 10x15 camera, 32 pixels a unit. */
	static void tapMenu(Device<DoodleJumperAndroid> d, float x, float y) {
		d.tap(x * 32, Device.HEIGHT - y * 32);
	}
}
