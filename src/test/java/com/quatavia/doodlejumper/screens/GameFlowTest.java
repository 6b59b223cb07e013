/*
 * Plays through whole screens on the Phone device, where taps at screen coordinates and the back
 * key move between screens and asserts check the current screen and the static state shared by
 * GameScreen, ScoreScreen, MainMenuScreen and GameSettings. One test walks pause, resume, settings
 * and End game. The challenge tests end each player's turn with fallOut and follow the score list
 * across two players, a second round and a challenge ended from the pause screen.
 */
package com.quatavia.doodlejumper.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.quatavia.device.Device;
import com.quatavia.doodlejumper.DoodleJumperAndroid;
import com.quatavia.doodlejumper.world.GameSettings;

import org.junit.Test;

/** Jobs 5 and 8: pausing a game, and a two-player challenge. */
public class GameFlowTest extends Phone {

	@Test
	public void pauseResumeSettingsAndEndGame() {
		Device<DoodleJumperAndroid> d = Phone.startToMenu();
		// With the tutorial off, Play goes straight to a running game.
		GameSettings.tutorialEnabled = false;
		Phone.tapMenu(d, 3.45f, 10.75f); // Play
		GameScreen game = (GameScreen)Phone.screen(d);
		d.frames(30);
		Phone.tap(d, 299, 459); // the pause button
		d.frames(1);
		assertEquals(PauseScreen.class, Phone.screen(d).getClass());
		Phone.tap(d, 175, 345); // Resume
		assertSame(game, Phone.screen(d));
		assertEquals(GameScreen.GAME_RUNNING, game.state);
		// The back key during a game opens the pause screen, as the pause button does.
		d.frames(30).back();
		d.frames(1);
		assertEquals(PauseScreen.class, Phone.screen(d).getClass());
		// Taken before any screen is opened from the pause screen, so the count can be compared
		// after they are left.
		int shaders = ShaderProgram.getNumManagedShaderPrograms();

		Phone.tap(d, 170, 292); // Settings
		assertEquals(OptionsScreen.class, Phone.screen(d).getClass());
		Phone.tap(d, 240, 27); // its Back
		assertEquals(PauseScreen.class, Phone.screen(d).getClass());
		Phone.tap(d, 170, 292); // Settings, then the back key
		d.back();
		assertEquals(PauseScreen.class, Phone.screen(d).getClass());

		Phone.tap(d, 175, 244); // End game: No, then Yes
		assertEquals(EndGameScreen.class, Phone.screen(d).getClass());
		Phone.tap(d, 170, 272);
		// No on the End game screen returns to the pause screen.
		assertEquals(PauseScreen.class, Phone.screen(d).getClass());
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms()); // each screen left released its batch
		Phone.tap(d, 175, 244);
		Phone.tap(d, 169, 323);
		assertEquals(MainMenuScreen.class, Phone.screen(d).getClass());
		// Yes leaves for the menu with the pause flag cleared.
		assertFalse(GameSettings.isPause);
		d.close();
	}

	/** Ends the running game as a fall out of the view does, at the given score. */
	private static int fallOut(Device<DoodleJumperAndroid> d, int score) {
		GameScreen game = (GameScreen)Phone.screen(d);
		d.frames(30);
		// The score is set just before the fall; the value returned is the score the game ended
		// with.
		game.world.score = score;
		// Far below the view; two frames are enough to reach ScoreScreen.
		game.world.doodle.position.y = -40;
		d.frames(2);
		assertEquals(ScoreScreen.class, Phone.screen(d).getClass());
		return game.world.score;
	}

	@Test
	public void challengeTwoPlayersThenMenu() {
		Device<DoodleJumperAndroid> d = Phone.startToMenu();
		Phone.tapMenu(d, 4.75f, 8.45f); // Challenge
		assertEquals(ChallengeSetupScreen.class, Phone.screen(d).getClass());
		Phone.tap(d, 171, 234); // Play
		assertEquals(GameScreen.GAME_RUNNING, ((GameScreen)Phone.screen(d)).state);
		int first = fallOut(d, 1200);
		// Still the first player after one turn; Next player starts the second player's game.
		assertTrue(ScoreScreen.isFirstPlayer);
		Phone.tap(d, 160, 352); // Next player
		int second = fallOut(d, 800);
		assertFalse(ScoreScreen.isFirstPlayer);
		assertTrue(MainMenuScreen.isChallenging);
		// Both turns' scores are kept in the order they were played.
		assertEquals(Arrays.asList(first, second), ScoreScreen.scoreList);
		Phone.tap(d, 160, 403); // Menu
		assertEquals(MainMenuScreen.class, Phone.screen(d).getClass());
		// Leaving for the menu empties the score list.
		assertTrue(ScoreScreen.scoreList.isEmpty());
		d.close();
	}

	@Test
	public void aSecondChallengeKeepsBothScoresAndEndGameEndsAChallenge() {
		Device<DoodleJumperAndroid> d = Phone.startToMenu();
		for (int round = 0; round < 2; round++) {
			Phone.tapMenu(d, 4.75f, 8.45f); // Challenge
			assertEquals(ChallengeSetupScreen.class, Phone.screen(d).getClass());
			Phone.tap(d, 171, 234); // Play
			// Adding the round keeps the two rounds' scores apart: 1200 and 800, then 1201 and
			// 801.
			int first = fallOut(d, 1200 + round);
			Phone.tap(d, 160, 352); // Next player
			int second = fallOut(d, 800 + round);
			assertFalse(ScoreScreen.isFirstPlayer);
			assertEquals(Arrays.asList(first, second), ScoreScreen.scoreList);
			// Only the first round goes back to the menu; after the second the score screen stays
			// for the next tap.
			if (round == 0) Phone.tap(d, 160, 403); // Menu
		}
		Phone.tap(d, 160, 352); // Next player: play again, a new challenge
		d.frames(30);
		Phone.tap(d, 299, 459); // the pause button
		d.frames(1);
		Phone.tap(d, 175, 244); // End game, Yes
		Phone.tap(d, 169, 323);
		assertEquals(MainMenuScreen.class, Phone.screen(d).getClass());
		Phone.tapMenu(d, 4.75f, 8.45f); // Challenge
		assertEquals(ChallengeSetupScreen.class, Phone.screen(d).getClass());
		Phone.tap(d, 171, 234); // Play
		// After a challenge ended by End game, a new challenge begins from the first player, with
		// only its own score in the list.
		assertEquals(Arrays.asList(fallOut(d, 500)), ScoreScreen.scoreList);
		assertTrue(ScoreScreen.isFirstPlayer);
		d.close();
	}
}
