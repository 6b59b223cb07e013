package com.quatavia.doodlejumper.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.quatavia.device.Device;
import com.quatavia.doodlejumper.DoodleJumperAndroid;
import com.quatavia.doodlejumper.World;
import com.quatavia.doodlejumper.world.GameSettings;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** Job 4: a game lost by a fall, one won at the castle, the scores kept, Play again and Menu. */
public class GameEndTest extends Phone {

	@Before
	public void setUp() {
		// Play was pressed once since the start, so these games run without the tutorial.
		MainMenuScreen.playCount = 1;
	}

	/** Nothing left in the level but the doodle, at rest at height y. */
	static World emptyLevel(GameScreen game, float y) {
		World world = game.world;
		world.platforms.clear();
		world.springs.clear();
		world.trampolines.clear();
		world.propellers.clear();
		world.rockets.clear();
		world.shields.clear();
		world.monsters.clear();
		world.squirrels.clear();
		world.holes.clear();
		world.coins.clear();
		world.doodle.position.y = y;
		world.doodle.velocity.y = 0;
		return world;
	}

	/** The first three high scores in the settings file, after its three flags. */
	static String[] savedScores() {
		return Arrays.copyOfRange(Gdx.files.external(GameSettings.file).readString().split("\n"), 3, 6);
	}

	@Test
	public void fallEndsGameCastlePassesLevelScoresAreKept() {
		Device<DoodleJumperAndroid> d = Phone.startToMenu();
		GameScreen game = PlayTest.play(d);
		assertEquals(GameScreen.GAME_RUNNING, game.state);

		World world = emptyLevel(game, 20);
		for (int i = 0; i < 300 && game.state == GameScreen.GAME_RUNNING; i++) d.frames(1);
		assertEquals(GameScreen.GAME_OVER, game.state);
		int lost = world.score;
		assertTrue(lost > 0);
		assertEquals(String.valueOf(lost), GameScreen.scoreString);
		assertEquals(lost, GameSettings.highscores[0]);
		assertArrayEquals(new String[] {String.valueOf(lost), "0", "0"}, savedScores());
		// Leaving the app and coming back keeps the result panel, and the score is saved once.
		d.during(d.controller::pause);
		d.controller.resume();
		d.frames(2);
		assertEquals(GameScreen.GAME_OVER, game.state);
		assertArrayEquals(new String[] {String.valueOf(lost), "0", "0"}, savedScores());

		Phone.tap(d, 163, 204); // Play again
		GameScreen again = (GameScreen)Phone.screen(d);
		assertNotSame(game, again);
		assertEquals(GameScreen.GAME_RUNNING, again.state);
		assertEquals("0", GameScreen.scoreString);

		world = emptyLevel(again, 2997);
		d.frames(1);
		assertEquals(GameScreen.GAME_WON, again.state);
		int won = world.score;
		assertEquals(String.valueOf(won), GameScreen.scoreString);
		assertEquals(won, GameSettings.highscores[0]);
		assertEquals(lost, GameSettings.highscores[1]);
		assertArrayEquals(new String[] {String.valueOf(won), String.valueOf(lost), "0"}, savedScores());

		Phone.tap(d, 228, 143); // Menu
		assertEquals(MainMenuScreen.class, Phone.screen(d).getClass());
		d.frames(1);
		assertEquals(GameScreen.GAME_RUNNING, PlayTest.play(d).state);
		d.close();
	}
}
