/*
 * Checks the game's start through Phone. A settings file is written where the game reads it, the
 * game starts, and slideInThenMenu follows the loading screen's tiles frame by frame until the
 * menu opens with the file's values loaded. The English and Chinese starts share that walk and
 * differ only in the language the loading screen reports. The restart test saves options in one
 * run, resets the statics with freshProcess, and expects the second run to read them back from the
 * file.
 */
package com.quatavia.doodlejumper.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import android.view.View;

import com.quatavia.device.Device;
import com.quatavia.doodlejumper.DoodleJumperAndroid;
import com.quatavia.doodlejumper.world.Assets;
import com.quatavia.doodlejumper.world.GameSettings;
import com.quatavia.sdk.ad.AdBannerManager;
import com.quatavia.sdk.util.SdkConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 1 and 10: the start, in English and Chinese, and a restart that keeps what was saved. */
public class StartTest extends Phone {

	/** The tiles slide one after another: each stays put until the one before has arrived. */
	private static void slideInThenMenu(Device<DoodleJumperAndroid> d, String language) {
		// Called straight after start, so the loading screen must still be the current one.
		LoadingScreen loading = (LoadingScreen)Phone.screen(d);
		assertEquals(language, loading.language);
		// Start positions are compared with a delta of 0: a tile that has not begun must not have
		// moved at all.
		float rightX = loading.rightTile.position.x, rightY = loading.rightTile.position.y;
		float titleY = loading.titleTile.position.y;
		// After 30 frames the left tile is still travelling (state 0) and the right tile has not
		// left its start.
		d.frames(30);
		assertEquals(0, loading.leftTile.state);
		assertEquals(rightY, loading.rightTile.position.y, 0);
		assertEquals(rightX, loading.rightTile.position.x, 0);
		while (loading.leftTile.state == 0) d.frames(1);
		d.frames(10);
		assertTrue(loading.rightTile.position.x != rightX || loading.rightTile.position.y != rightY);
		assertEquals(titleY, loading.titleTile.position.y, 0);
		while (loading.rightTile.state == 0) d.frames(1);
		d.frames(10);
		// The camera's y points up, so a smaller y means the title has moved down the screen.
		assertTrue(loading.titleTile.position.y < titleY);
		// Settings and assets load once the title has arrived, then the menu opens.
		assertTrue(GameSettings.soundEnabled);
		// Up to 60 more frames for settings and assets to load; the loop stops as soon as the
		// screen changes.
		for (int i = 0; i < 60 && Phone.screen(d) == loading; i++) d.frames(1);
		assertEquals(MainMenuScreen.class, Phone.screen(d).getClass());
		assertNotNull(Assets.playMenu);
		// The file's first line, false, is now the sound setting and its fourth, 70, the top
		// score.
		assertFalse(GameSettings.soundEnabled);
		assertEquals(70, GameSettings.highscores[0]);
	}

	static File settingsFile() {
		// The test expects the game to read and write its settings at this path under the app's
		// external files dir.
		return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), ".quatavia/doodlejump.data");
	}

	/** A settings file as GameSettings.save writes it: sound, tutorial, directional shooting, ten scores. */
	static void writeSettings(String text) throws IOException {
		// The hidden folder is made first, since Files.write creates no parent directories.
		settingsFile().getParentFile().mkdirs();
		Files.write(settingsFile().toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void startsWithHiddenBannerSlidesTilesDownThenOpensMenu() throws IOException {
		// In the order writeSettings describes: sound off, tutorial on, directional shooting on,
		// then ten scores with 70 first.
		writeSettings("false\ntrue\ntrue\n70\n0\n0\n0\n0\n0\n0\n0\n0\n0\n");
		// Cleared so the later assertNotNull shows this start loaded the assets anew.
		Assets.playMenu = null;
		Device<DoodleJumperAndroid> d = Phone.start();
		// The SDK read its settings (channel "quatavia", default ad "91") and built the 91 banner, hidden.
		assertEquals("quatavia", SdkConfig.getInstance().CHANNEL_NAME);
		assertEquals(View.GONE, AdBannerManager.bannerLayout.getVisibility());
		slideInThenMenu(d, "en");
		d.close();
	}

	@Test
	@Config(qualifiers = "zh")
	public void chineseStartSlidesTilesSidewaysThenOpensMenu() throws IOException {
		writeSettings("false\ntrue\ntrue\n70\n0\n0\n0\n0\n0\n0\n0\n0\n0\n");
		Device<DoodleJumperAndroid> d = Phone.start();
		slideInThenMenu(d, "zh");
		d.close();
	}

	@Test
	public void settingsAndHighScoresSurviveRestart() throws Exception {
		Device<DoodleJumperAndroid> d = Phone.startToMenu();
		// Set in memory only; the Back tap on the options screen is what writes them to the file
		// with the options.
		GameSettings.highscores = new int[] {900, 800, 700, 600, 500, 400, 300, 200, 100, 50};
		// The menu's options button: 6.25 x 32 = 200 px across, 3.95 x 32 = 126.4 px up.
		Phone.tapMenu(d, 6.25f, 3.95f);
		Phone.tap(d, 172, 318); // tutorial off
		Phone.tap(d, 240, 27); // Back saves
		d.close();

		// Statics reset as a new process would have them, so anything read back must come from the
		// file.
		Phone.freshProcess();
		d = Phone.startToMenu();
		assertFalse(GameSettings.tutorialEnabled);
		// Sound was on in the first run and Back saved it unchanged alongside the tutorial switch.
		assertTrue(GameSettings.soundEnabled);
		assertArrayEquals(new int[] {900, 800, 700, 600, 500, 400, 300, 200, 100, 50}, GameSettings.highscores);
		Phone.tapMenu(d, 6.25f, 3.95f);
		assertFalse(((OptionsScreen)Phone.screen(d)).tutorialOn);
		d.close();
	}
}
