/*
 * Plays one game from the menu through the device harness. The Play tap opens a GameScreen, and
 * three taps walk its tutorial states 5, 6 and 7 to GAME_RUNNING. A tap then shoots, a tilt
 * steers, an added ladder of platforms carries the doodle up, and a coin placed on it adds score.
 * Each step reads the live World held by the screen, so a step relies on the state the one before
 * left. Phone's hooks reset the statics before the test and join SDK threads after it.
 */
package com.quatavia.doodlejumper.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quatavia.device.Device;
import com.quatavia.doodlejumper.DoodleJumperAndroid;
import com.quatavia.doodlejumper.World;
import com.quatavia.doodlejumper.entity.Coin;
import com.quatavia.doodlejumper.entity.Platform;
import com.quatavia.doodlejumper.world.PlatformTypes;

import org.junit.Test;

/** Job 3: a game played from the menu's Play button. */
public class PlayTest extends Phone {

	/** The menu's Play button, then the game screen it opens. */
	static GameScreen play(Device<DoodleJumperAndroid> d) {
		// Menu camera units: 3.45 x 32 = 110.4 px across and 10.75 x 32 = 344 px up, which tapMenu
		// turns into a distance from the top edge.
		Phone.tapMenu(d, 3.45f, 10.75f);
		// The cast fails the test if Play opened any screen but GameScreen.
		return (GameScreen)Phone.screen(d);
	}

	@Test
	public void playShowsTutorialThenShootsSteersClimbsAndScores() {
		Device<DoodleJumperAndroid> d = Phone.startToMenu();
		GameScreen game = play(d);
		// freshProcess left tutorialEnabled true, so the game opens in tutorial state 5 and not in
		// GAME_RUNNING.
		assertEquals(5, game.state);
		Phone.tap(d, 162, 120);
		assertEquals(6, game.state);
		Phone.tap(d, 162, 197);
		assertEquals(7, game.state);
		Phone.tap(d, 162, 177);
		assertEquals(GameScreen.GAME_RUNNING, game.state);

		World world = game.world;
		// Counted before the tap, so the check holds whatever the world already had in flight.
		int bullets = world.projectiles.size();
		// The screen's centre fires exactly one bullet and must leave the game running.
		Phone.tap(d, 160, 240);
		assertEquals(bullets + 1, world.projectiles.size());
		assertEquals(GameScreen.GAME_RUNNING, game.state);

		float x = world.doodle.position.x;
		d.tilt(2.5f, 0, 9.8f).frames(6);
		assertEquals(-10, world.doodle.velocity.x, 0.01f);
		// Either a move left or a jump of more than 5 to the right passes, so crossing an edge
		// during the six frames still counts as steering.
		assertTrue(world.doodle.position.x < x || world.doodle.position.x > x + 5);
		// Levelled again so the climb below is not steered sideways.
		d.tilt(0, 0, 9.8f).frames(1);

		int start = world.score;
		// A ladder of green platforms 3.5 apart above the doodle: it bounces from one to the next.
		for (float y = 2; y < 30; y += 3.5f)
			world.platforms.add(new Platform(PlatformTypes.getPlatformType(10), world.doodle.position.x, y));
		// Re-sorted by y so the added platforms sit in height order among those the world already
		// holds.
		world.platforms.sort((a, b) -> Float.compare(a.position.y, b.position.y));
		d.frames(240);
		assertTrue("climbed to " + world.heightSoFar, world.heightSoFar > 12);
		assertEquals(World.WORLD_STATE_RUNNING, world.state);
		int climbed = world.score;
		assertTrue(climbed > start + 200);
		// The static score text must show the same number as the world's score.
		assertEquals(String.valueOf(climbed), GameScreen.scoreString);

		// Put at the doodle's own position, the coin is taken on the very next frame; it leaves
		// the list and adds at least 100.
		Coin coin = new Coin(world.doodle.position.x, world.doodle.position.y);
		world.coins.add(0, coin);
		d.frames(1);
		assertFalse(world.coins.contains(coin));
		assertTrue(world.score >= climbed + 100);
		d.close();
	}
}
