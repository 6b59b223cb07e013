/*
 * Starts the app to the main menu and checks the menu and the screens it opens. The menu's doodle
 * bounces and the UFO moves, and the ad banner is visible on the menu and gone on the exit screen.
 * High scores are read from the settings file; the options screen toggles three flags, saves them
 * and resets scores and settings, each reset behind a No/Yes confirmation. Exit's Yes ends the
 * process, and two menu items open SDK dialogs. Menu items are hit with tapMenu and buttons on the
 * other screens with tap.
 */
package com.quatavia.doodlejumper.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;

import android.app.Dialog;
import android.os.Process;
import android.view.View;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.quatavia.device.Device;
import com.quatavia.doodlejumper.DoodleJumperAndroid;
import com.quatavia.doodlejumper.world.GameSettings;
import com.quatavia.sdk.ad.AdBannerManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 2, 6, 7, 9 and 11: the main menu and the screens it opens. */
public class MenuTest extends Phone {

	@Test
	public void menuAnimatesShowsBannerAndBackOpensExit() {
		Device<DoodleJumperAndroid> d = Phone.startToMenu();
		MainMenuScreen menu = (MainMenuScreen)Phone.screen(d);
		assertEquals(View.VISIBLE, AdBannerManager.bannerLayout.getVisibility());
		// Start positions, compared after 120 frames.
		float ufoX = menu.ufo.position.x, ufoY = menu.ufo.position.y;
		float lowest = menu.doodle.position.y, highest = lowest;
		boolean rose = false;
		for (int i = 0; i < 120; i++) {
			d.frames(1);
			lowest = Math.min(lowest, menu.doodle.position.y);
			highest = Math.max(highest, menu.doodle.position.y);
			// Set only when the doodle moves up after having been lower, i.e. after a bounce
			// rather than at the start.
			rose |= lowest < highest && menu.doodle.velocity.y > 0;
		}
		// It fell onto the platform (top at 2.5) and bounced back up.
		assertTrue(rose && lowest < 3 && highest - lowest > 2);
		// Both coordinates must have changed.
		assertTrue(menu.ufo.position.x != ufoX && menu.ufo.position.y != ufoY);
		d.back();
		assertEquals(ExitScreen.class, Phone.screen(d).getClass());
		assertEquals(View.GONE, AdBannerManager.bannerLayout.getVisibility());
		d.close();
	}

	@Test
	public void highScoresShowsStoredScoresAndBackReturns() throws Exception {
		// Settings text: three flags, then ten scores, one per line.
		StartTest.writeSettings("true\ntrue\ntrue\n900\n800\n700\n600\n500\n400\n300\n200\n100\n50\n");
		Device<DoodleJumperAndroid> d = Phone.startToMenu();
		Phone.tapMenu(d, 7.45f, 5.95f);
		assertEquals(HighScoresScreen.class, Phone.screen(d).getClass());
		// The ten scores come back in the order they were written.
		assertArrayEquals(new int[] {900, 800, 700, 600, 500, 400, 300, 200, 100, 50}, GameSettings.highscores);
		Phone.tap(d, 254, 32);
		assertEquals(MainMenuScreen.class, Phone.screen(d).getClass());
		d.close();
	}

	@Test
	public void optionsToggleSaveResetHelpAboutAndBack() throws Exception {
		Device<DoodleJumperAndroid> d = Phone.startToMenu();
		// Set before the options screen opens, so the save that follows writes these scores after
		// the flags.
		GameSettings.highscores = new int[] {900, 800, 700, 600, 500, 400, 300, 200, 100, 50};
		int shaders = ShaderProgram.getNumManagedShaderPrograms();
		Phone.tapMenu(d, 6.25f, 3.95f);
		OptionsScreen options = (OptionsScreen)Phone.screen(d);
		Phone.tap(d, 172, 361); // sound
		Phone.tap(d, 172, 318); // tutorial
		Phone.tap(d, 172, 275); // directional shooting
		// Each tap turned one of the three options off.
		assertFalse(options.soundOn || options.tutorialOn || options.directionalOn);
		// The screen saves when it pauses: here the game pauses it to open help.
		Phone.tap(d, 165, 122);
		assertEquals(HelpScreen.class, Phone.screen(d).getClass());
		// The saved text holds the three flags, now false, followed by the ten scores.
		assertEquals("false\nfalse\nfalse\n900\n800\n700\n600\n500\n400\n300\n200\n100\n50\n",
				new String(Files.readAllBytes(StartTest.settingsFile().toPath()), StandardCharsets.UTF_8));
		Phone.tap(d, 249, 42);
		Phone.tap(d, 165, 67); // about
		assertEquals(AboutScreen.class, Phone.screen(d).getClass());
		Phone.tap(d, 254, 42);

		Phone.tap(d, 172, 223); // reset high scores: No, then Yes
		assertEquals(ConfirmResetScreen.class, Phone.screen(d).getClass());
		// No keeps the scores, and Yes sets all ten to 0.
		Phone.tap(d, 170, 242);
		assertEquals(900, GameSettings.highscores[0]);
		Phone.tap(d, 172, 223);
		Phone.tap(d, 170, 293);
		assertArrayEquals(new int[10], GameSettings.highscores);

		Phone.tap(d, 169, 173); // reset game settings: No, then Yes
		assertEquals(ResetConfirmScreen.class, Phone.screen(d).getClass());
		// No keeps the settings, so sound stays off.
		Phone.tap(d, 170, 242);
		assertFalse(GameSettings.soundEnabled);
		Phone.tap(d, 169, 173);
		Phone.tap(d, 170, 293);
		// Read again, since after Yes the toggles are checked on the screen now shown.
		options = (OptionsScreen)Phone.screen(d);
		assertTrue(GameSettings.soundEnabled && GameSettings.tutorialEnabled && GameSettings.directionalShootingEnabled);
		assertTrue(options.soundOn && options.tutorialOn && options.directionalOn);

		Phone.tap(d, 240, 27); // Back
		assertEquals(MainMenuScreen.class, Phone.screen(d).getClass());
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms()); // each screen left released its batch
		d.close();
	}

	@Test
	public void exitNoReturnsToMenuAndYesEndsTheProcess() {
		Device<DoodleJumperAndroid> d = Phone.startToMenu();
		d.back();
		Phone.tap(d, 170, 272); // No
		assertEquals(MainMenuScreen.class, Phone.screen(d).getClass());
		d.back();
		// Yes kills the process and then calls System.exit, which must not end the test's JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try {
			Phone.tap(d, 170, 323); // Yes
			fail("the process goes on");
		} catch (SecurityException expected) {
			// The exit status is 0.
			assertEquals("System.exit(0)", expected.getMessage());
		} finally {
			// Removed in finally, so the manager never outlives this test.
			System.setSecurityManager(null);
		}
		// Robolectric's process shadow records that the app killed its own pid before exiting.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		d.close();
	}

	@Test
	public void recommendAndMoreGamesOpenSdkDialogs() {
		Device<DoodleJumperAndroid> d = Phone.startToMenu();
		Phone.tapMenu(d, 8.8f, 13.8f);
		// The latest dialog Robolectric saw shown.
		Dialog recommend = ShadowDialog.getLatestDialog();
		// Matched by simple class name only.
		assertEquals("ShareDialog", recommend.getClass().getSimpleName());
		assertTrue(recommend.isShowing());
		recommend.dismiss();
		Phone.tapMenu(d, 7.25f, 2.25f);
		Dialog more = ShadowDialog.getLatestDialog();
		assertEquals("MoreGameDialog", more.getClass().getSimpleName());
		assertTrue(more.isShowing());
		// Neither dialog changes the current screen.
		assertEquals(MainMenuScreen.class, Phone.screen(d).getClass());
		d.close();
	}
}
