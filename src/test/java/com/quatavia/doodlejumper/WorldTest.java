/*
 * Drives World.update step by step on levels built by hand and checks what follows: landings,
 * breaking and vanishing platforms, item effects and how long they last, monsters, bullets, holes,
 * score, falling out, the castle and the background level generator. A proxy WorldListener appends
 * the name of every callback to events, so asserts compare the exact sequence of calls. emptyLevel
 * empties the entity lists before each test and marks the whole level as generated, doodleAt
 * places the doodle and clears events, and run advances whole steps of DT.
 */
package com.quatavia.doodlejumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quatavia.doodlejumper.entity.Bullet;
import com.quatavia.doodlejumper.entity.Coin;
import com.quatavia.doodlejumper.entity.Doodle;
import com.quatavia.doodlejumper.entity.Hole;
import com.quatavia.doodlejumper.entity.Monster;
import com.quatavia.doodlejumper.entity.Platform;
import com.quatavia.doodlejumper.entity.PowerUp;
import com.quatavia.doodlejumper.entity.Propeller;
import com.quatavia.doodlejumper.entity.Rocket;
import com.quatavia.doodlejumper.entity.SpecialMonster;
import com.quatavia.doodlejumper.entity.Spring;
import com.quatavia.doodlejumper.entity.Trampoline;
import com.quatavia.doodlejumper.world.PlatformTypes;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** World.update on entities placed by hand; the doodle stays low, where the floor bounces it. */
public class WorldTest {

	/**
	 * Fixed step of one sixtieth of a second; run turns seconds into round(seconds / DT) updates,
	 * e.g. 3.3 s is 198 updates and 0.5 s is 30.
	 */
	static final float DT = 1 / 60f;

	/**
	 * Filled by the listener proxy in call order and cleared by doodleAt, so an assert sees only
	 * the calls of the updates since the doodle was last placed.
	 */
	final List<String> events = new ArrayList<>();

	World world;

	Doodle doodle;

	World newWorld() {
		// Every WorldListener method, whatever its arguments, only records its name and returns
		// null.
		return new World((WorldListener)Proxy.newProxyInstance(WorldListener.class.getClassLoader(),
				new Class<?>[] {WorldListener.class}, (proxy, method, args) -> {
					events.add(method.getName());
					return null;
				}));
	}

	@Before
	public void emptyLevel() {
		world = newWorld();
		doodle = world.doodle;
		// The constructor builds a level; clearing the lists leaves the doodle alone with whatever
		// a test adds.
		world.platforms.clear();
		world.springs.clear();
		world.squirrels.clear();
		world.coins.clear();
		world.holes.clear();
		world.monsters.clear();
		world.propellers.clear();
		world.rockets.clear();
		world.trampolines.clear();
		world.shields.clear();
		// The whole level counts as generated, so nothing more comes in.
		world.generator.hasGenerateHeight = World.WORLD_HEIGHT;
	}

	void run(float seconds) {
		// Each update gets tilt 0 and no shot, so the doodle only moves under its own velocity.
		for (int i = Math.round(seconds / DT); i > 0; i--) world.update(DT, 0, false);
	}

	/** The doodle at (x, y), moving up at vy, in state 1 (falling) unless it is rising. */
	void doodleAt(float x, float y, float vy) {
		doodle.position.set(x, y);
		doodle.velocity.set(0, vy);
		// State 1 is set whatever the sign of vy.
		doodle.state = 1;
		// Cleared last, so events from an earlier step never leak into the next assert.
		events.clear();
	}

	Platform platform(int type, float x, float y) {
		// The int picks the platform kind through PlatformTypes: 10, 11, 12, 13 and 22 are used
		// below, and the asserts show how each behaves.
		Platform p = new Platform(PlatformTypes.getPlatformType(type), x, y);
		world.platforms.add(p);
		return p;
	}

	@Test
	public void platformsBounceBreakExplodeVanishAndMove() {
		Platform green = platform(10, 5, 3);
		// 0.8 above the platform but rising at 2: no landing and no event.
		doodleAt(5, 3.8f, 2);
		world.update(DT, 0, false);
		assertEquals("a rising doodle passes through", Collections.emptyList(), events);
		// Below the platform and falling: it is not landed on from beneath.
		doodleAt(5, 2.6f, -1);
		world.update(DT, 0, false);
		assertEquals("nor does it land from below", Collections.emptyList(), events);
		// Falling onto it from above: one jump callback, vertical speed set to JUMP_VELOCITY and
		// state 0.
		doodleAt(5, 3.8f, -1);
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("jump"), events);
		assertEquals(Doodle.JUMP_VELOCITY, doodle.velocity.y, 0);
		assertEquals(0, doodle.state);

		world.platforms.clear();
		// Type 11 bounces the doodle once, then is gone by the following update.
		Platform cloud = platform(11, 5, 3);
		doodleAt(5, 3.8f, -1);
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("jump"), events);
		world.update(DT, 0, false);
		assertFalse("the cloud vanishes", world.platforms.contains(cloud));

		// Type 12 bounces and also starts exploding (pulverize, state 1); it keeps bouncing until
		// the explosion is over, within 3.3 s (198 updates).
		Platform yellow = platform(12, 5, 3);
		doodleAt(5, 3.8f, -1);
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("jump", "pulverize"), events);
		assertEquals(1, yellow.state);
		doodleAt(5, 3.8f, -1);
		world.update(DT, 0, false);
		assertEquals("it still bounces, once exploding", Arrays.asList("jump"), events);
		run(3.3f);
		assertFalse("and is gone when the explosion ends", world.platforms.contains(yellow));

		// A broken platform gives way; the doodle bounces off the green one beside it.
		world.platforms.clear();
		// At x 4.1 and 5.9 both platforms are under a doodle at x 5; the broken one reports first
		// and goes to state 2, and the jump comes from the green one, which stays in state 0.
		Platform broken = platform(13, 4.1f, 3);
		green = platform(10, 5.9f, 3);
		doodleAt(5, 3.8f, -1);
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("hitFracturedPlatform", "jump"), events);
		assertEquals(2, broken.state);
		assertEquals(0, green.state);
		// Within 30 updates the broken platform is removed while the green one stays.
		run(0.5f);
		assertFalse(world.platforms.contains(broken));
		assertTrue(world.platforms.contains(green));

		world.platforms.clear();
		// Type 22 moves sideways: from x 5 it is at 7 after 1 s, i.e. 2 per second; 2 s later it
		// is at 7 again, having reached 9 after one second and come back.
		Platform moving = platform(22, 5, 12);
		run(1);
		assertEquals(7, moving.position.x, 0.05f);
		run(2);
		assertEquals("it turns at x 9", 7, moving.position.x, 0.05f);
		// Its bounds move with it, their x kept 1 less than position.x.
		assertEquals(moving.position.x - 1, moving.bounds.x, 0.001f);
	}

	@Test
	public void itemsBounceFlightsEndAndTheShieldWearsOff() {
		PowerUp shield = new PowerUp(5, 3);
		// noMovable keeps the item in place, so it stays where the doodle meets it.
		shield.setMovable(world.generator.noMovable);
		world.shields.add(shield);
		doodleAt(5, 3, -1);
		world.update(DT, 0, false);
		assertTrue(doodle.shield);
		// After 1 + 588 updates (about 9.82 s) the shield is still on; 18 more (about 10.12 s) and
		// it is off, so it lasts about 10 s.
		assertEquals(1, shield.state);
		run(9.8f);
		assertTrue(doodle.shield);
		run(0.3f);
		assertFalse(doodle.shield);
		world.shields.clear();

		Spring spring = new Spring(5, 3);
		spring.setMovable(world.generator.noMovable);
		world.springs.add(spring);
		// Falling 0.5 above the spring: hitSpring and the doodle leaves at SPRING_VELOCITY.
		doodleAt(5, 3.5f, -1);
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("hitSpring"), events);
		assertEquals(Doodle.SPRING_VELOCITY, doodle.velocity.y, 0);
		world.springs.clear();

		Trampoline trampoline = new Trampoline(5, 3);
		trampoline.setMovable(world.generator.noMovable);
		world.trampolines.add(trampoline);
		doodleAt(5, 3.5f, -1);
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("hitTrampoline"), events);
		assertEquals(Doodle.TRAMPOLINE_VELOCITY, doodle.velocity.y, 0);
		// State 8 is the somersault; within 1.6 s the doodle is back in state 1, falling.
		assertEquals(8, doodle.state);
		run(1.6f);
		assertEquals("down again after the somersault", 1, doodle.state);
		world.trampolines.clear();

		// Platforms up the left edge, out of the doodle's way, as the level has above it.
		for (float y = 0; y < 250; y += 3) platform(10, 1, y);

		// Placed at the doodle's current height, which earlier updates have changed, so a fall at
		// -5 meets it at once.
		Propeller propeller = new Propeller(5, doodle.position.y);
		propeller.setMovable(world.generator.noMovable);
		world.propellers.add(propeller);
		doodleAt(5, doodle.position.y, -5);
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("flyWithPropeller"), events);
		// State 4 while flying; after 1 + 174 updates (about 2.92 s) the speed is still
		// PROPELLER_VELOCITY, and by about 3.12 s the propeller is removed.
		assertEquals(4, doodle.state);
		run(2.9f);
		assertEquals(4, doodle.state);
		assertEquals(Doodle.PROPELLER_VELOCITY, doodle.velocity.y, 0);
		assertTrue(world.propellers.contains(propeller));
		run(0.2f);
		assertFalse("the flight ends after 3 s", world.propellers.contains(propeller));
		run(1.1f);
		assertEquals("and the doodle falls again", 1, doodle.state);

		Rocket rocket = new Rocket(5, doodle.position.y);
		rocket.setMovable(world.generator.noMovable);
		world.rockets.add(rocket);
		doodleAt(5, doodle.position.y, -5);
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("flyWithRocket"), events);
		// State 5 while on the rocket; still at ROCKET_VELOCITY after about 4.72 s, removed by
		// about 4.92 s, then back to state 1 within another 1.6 s.
		assertEquals(5, doodle.state);
		run(4.7f);
		assertEquals(5, doodle.state);
		assertEquals(Doodle.ROCKET_VELOCITY, doodle.velocity.y, 0);
		run(0.2f);
		assertFalse("the flight ends after 4.8 s", world.rockets.contains(rocket));
		run(1.6f);
		assertEquals(1, doodle.state);
		// Both flights end with the game still running.
		assertEquals(World.WORLD_STATE_RUNNING, world.state);
	}

	@Test
	public void monstersPatrolAndAreStompedHitBumpedAndShot() {
		// The last two arguments bound the patrol: over 300 updates (5 s) x reaches both 3.6 and
		// 6.4 and never goes past them.
		Monster patrol = new Monster(5, 12, Monster.MONSTER_WIDTH, Monster.MONSTER_HEIGHT, 1, 0, 3.6f, 6.4f);
		world.monsters.add(patrol);
		float min = 5, max = 5;
		for (int i = 0; i < 300; i++) {
			world.update(DT, 0, false);
			min = Math.min(min, patrol.position.x);
			max = Math.max(max, patrol.position.x);
		}
		assertEquals(3.6f, min, 0.05f);
		assertEquals(6.4f, max, 0.05f);
		world.monsters.clear();

		Monster stamped = new Monster(5, 3, Monster.MONSTER_WIDTH, Monster.MONSTER_HEIGHT, 1, 0, 3.6f, 6.4f);
		world.monsters.add(stamped);
		// 0.9 above the monster and falling: stamping on it gives jumpOnMonster and a normal jump.
		doodleAt(5, 3.9f, -1);
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("jumpOnMonster"), events);
		assertEquals(Doodle.JUMP_VELOCITY, doodle.velocity.y, 0);
		// Once stamped, the monster gives no event even with the doodle inside it, and it is
		// removed within 2.1 s.
		doodleAt(5, stamped.position.y, -1);
		world.update(DT, 0, false);
		assertEquals("a stamped monster touches no more", Collections.emptyList(), events);
		run(2.1f);
		assertFalse(world.monsters.contains(stamped));

		Monster pushedRight = new Monster(5.5f, 3, Monster.MONSTER_WIDTH, Monster.MONSTER_HEIGHT, 1, 0, 3.6f, 6.4f);
		Monster pushedLeft = new Monster(4.5f, 3, Monster.MONSTER_WIDTH, Monster.MONSTER_HEIGHT, 1, 0, 3.6f, 6.4f);
		world.monsters.add(pushedRight);
		world.monsters.add(pushedLeft);
		doodleAt(5, 3, -1);
		// With a shield the doodle does not bounce (it stays in state 1); each monster it overlaps
		// reports jumpOnMonster, goes to state 3 and is pushed away from the doodle: the one at
		// 5.5 to the right, the one at 4.5 to the left.
		doodle.hitShield();
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("jumpOnMonster", "jumpOnMonster"), events);
		assertEquals(1, doodle.state);
		assertTrue(pushedRight.velocity.x > 0);
		assertTrue(pushedLeft.velocity.x < 0);
		assertEquals(3, pushedRight.state);
		world.monsters.clear();
		// Cleared by hand, so the next contact is unshielded.
		doodle.shield = false;

		Monster flown = new Monster(5, 3, Monster.MONSTER_WIDTH, Monster.MONSTER_HEIGHT, 1, 0, 3.6f, 6.4f);
		world.monsters.add(flown);
		doodleAt(5, 3, 0);
		// While flying the doodle passes through the monster, which stays in state 0.
		doodle.hitPropeller();
		world.update(DT, 0, false);
		assertEquals("a flight goes through", 0, flown.state);

		doodleAt(5, 3, -1);
		world.update(DT, 0, false);
		// Falling into the monster unshielded and not flying: hit, and the doodle goes to state 2.
		assertEquals(Arrays.asList("hit"), events);
		assertEquals(2, doodle.state);
		// A tilt of 2.5 leaves the knocked-out doodle's x speed at 0.
		world.update(DT, 2.5f, false);
		assertEquals("a knocked-out doodle does not steer", 0, doodle.velocity.x, 0);
		world.monsters.clear();

		doodleAt(5, 3, 0);
		// Each bullet starts 0.3 below its target, so one update puts both targets in state 3, and
		// by the next update both bullets are removed.
		Monster shot = new Monster(5, 10.3f, Monster.MONSTER_WIDTH, Monster.MONSTER_HEIGHT, 1, 0, 3.6f, 6.4f);
		SpecialMonster squirrel = new SpecialMonster(5, 12.3f, 1);
		world.monsters.add(shot);
		world.squirrels.add(squirrel);
		Bullet atMonster = new Bullet(5, 10);
		Bullet atSquirrel = new Bullet(5, 12);
		world.projectiles.add(atMonster);
		world.projectiles.add(atSquirrel);
		world.update(DT, 0, false);
		assertEquals(3, shot.state);
		assertEquals(3, squirrel.state);
		world.update(DT, 0, false);
		assertEquals(Collections.emptyList(), world.projectiles);
		run(2.1f);
		// The shot squirrel is removed within 2.1 s.
		assertEquals(Collections.emptyList(), world.squirrels);

		SpecialMonster flying = new SpecialMonster(5, 12, 1);
		world.squirrels.add(flying);
		run(1.5f);
		// From x 5 it is at 8 after 1.5 s, i.e. 2 per second; one second later it is at 7.5, so it
		// went out and came back within that second.
		assertEquals("the squirrel flies at 2", 8, flying.position.x, 0.05f);
		run(1);
		assertEquals("and turns at the edge", 7.5f, flying.position.x, 0.1f);
	}

	@Test
	public void bulletsFlyUpHolesStopThemAndSwallowTheDoodle() {
		doodleAt(5, 3, 0);
		// The third argument fires a shot: one shoot callback and one bullet, starting about 1.2
		// above the doodle.
		world.update(DT, 0, true);
		assertEquals(Arrays.asList("shoot"), events);
		assertEquals(1, world.projectiles.size());
		Bullet bullet = world.projectiles.get(0);
		assertEquals(4.2f, bullet.position.y, 0.4f);
		run(0.3f);
		// 18 updates later it is about 6 higher, roughly 20 per second; after another 0.3 s it has
		// left the view and is removed.
		assertEquals(10.2f, bullet.position.y, 0.5f);
		run(0.3f);
		assertFalse("gone above the view", world.projectiles.contains(bullet));

		Hole hole = new Hole(5, 10);
		world.holes.add(hole);
		// A bullet 1.1 below a hole is gone within two updates, and the hole stays in state 0.
		world.projectiles.add(bullet = new Bullet(5, 8.9f));
		world.update(DT, 0, false);
		world.update(DT, 0, false);
		assertFalse(world.projectiles.contains(bullet));
		assertEquals(0, hole.state);

		// Added only to show the world freezing while the hole takes the doodle.
		Platform moving = platform(22, 5, 12);
		doodleAt(5, 9, 1);
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("hit"), events);
		// Rising into the hole: hit, hole state 1, doodle state 3.
		assertEquals(1, hole.state);
		assertEquals(3, doodle.state);
		float x = moving.position.x;
		run(0.9f);
		// During the 0.9 s after that the platform stays at its x.
		assertEquals("only the hole moves on", x, moving.position.x, 0);
		assertEquals(World.WORLD_STATE_RUNNING, world.state);
		run(0.2f);
		assertEquals(7, doodle.state);
		// By 1.1 s the doodle is in state 7 and the game is over.
		assertEquals(World.WORLD_STATE_GAME_OVER, world.state);
	}

	@Test
	public void scoreGrowsWithHeightAndByHundredACoin() {
		doodleAt(5, 5, 0);
		world.update(DT, 0, false);
		// At y 5 the score is 5 steps of STEP_SCORE, which the next assert fixes at 200.
		assertEquals(5 * World.STEP_SCORE, world.score);
		doodleAt(5, 5.9f, 0);
		world.update(DT, 0, false);
		// 5.9 is less than one step above the height already counted, so the score stays 200.
		assertEquals("less than 1 higher counts not yet", 200, world.score);
		doodleAt(5, 6.6f, 0);
		world.update(DT, 0, false);
		// 6.6 is 1.6 above 5; counted as 2 steps it makes 200 + 80 = 280.
		assertEquals("1.6 rounds to 2 steps", 280, world.score);
		doodleAt(5, 3, 0);
		world.update(DT, 0, false);
		// Going down never lowers the score.
		assertEquals(280, world.score);

		Coin coin = new Coin(5, 3);
		world.coins.add(coin);
		world.update(DT, 0, false);
		assertEquals(Arrays.asList("coin"), events);
		// Touching a coin reports coin, adds 100 (280 to 380) and removes the coin.
		assertEquals(380, world.score);
		assertFalse(world.coins.contains(coin));
	}

	@Test
	public void fallingOutEndsTheGameAndTheCastlePassesTheLevel() {
		doodleAt(5, 20, 0);
		// Raising the doodle to 20 first, then dropping it to 12, makes the fall.
		world.update(DT, 0, false);
		doodleAt(5, 12, 0);
		world.update(DT, 0, false);
		world.update(DT, 0, false);
		// Two updates after the drop give a single fallDown; the doodle goes to state 9 while the
		// game still runs.
		assertEquals("fallDown once", Arrays.asList("fallDown"), events);
		assertEquals(9, doodle.state);
		assertEquals(World.WORLD_STATE_RUNNING, world.state);
		doodle.position.y = -17.6f;
		world.update(DT, 0, false);
		// Far enough below, at -17.6, the game is over.
		assertEquals(World.WORLD_STATE_GAME_OVER, world.state);

		world = newWorld();
		world.generator.hasGenerateHeight = World.WORLD_HEIGHT;
		// Near the top of the level the castle is reached in one update, and the world goes to
		// WORLD_STATE_NEXT_LEVEL.
		world.doodle.position.y = 2996.5f;
		events.clear();
		world.update(DT, 0, false);
		assertTrue(events.contains("achieveCastle"));
		assertEquals(World.WORLD_STATE_NEXT_LEVEL, world.state);
	}

	@Test
	public void moreLevelComesAsTheDoodleClimbs() {
		world = newWorld();
		doodle = world.doodle;
		float top = 0;
		for (Platform p : world.platforms) top = Math.max(top, p.position.y);
		// A new world starts with platforms up to a height between 140 and 160.
		assertTrue(top > 140 && top < 160);

		doodleAt(5, 80, 0);
		world.update(DT, 0, false);
		// At height 80 the updates set the generator working on the next batch.
		world.update(DT, 0, false);
		// The next batch is built on the generator's own thread; it is in once that lets go of its lock.
		long deadline = System.currentTimeMillis() + 5000;
		boolean built = false;
		while (!built && System.currentTimeMillis() < deadline) {
			// The lock is taken only to read the generator's list; the loop gives up after 5 s.
			world.generator.lock.lock();
			built = !world.generator.platforms.isEmpty();
			world.generator.lock.unlock();
			Thread.yield();
		}
		assertTrue(built);

		doodleAt(5, 125, 0);
		world.update(DT, 0, false);
		// At 125 the updates bring the batch in: platforms now reach above 280.
		world.update(DT, 0, false);
		top = 0;
		float bottom = Float.MAX_VALUE;
		for (Platform p : world.platforms) {
			top = Math.max(top, p.position.y);
			bottom = Math.min(bottom, p.position.y);
		}
		assertTrue("up to " + top, top > 280);
		// Platforms more than 7.5 below heightSoFar have been dropped.
		assertTrue("what fell 7.5 below is dropped: " + bottom, bottom >= world.heightSoFar - 7.5f);
	}

	@Test
	public void aLaterBatchIsWaitedFor() {
		world = newWorld();
		world.platforms.clear();
		// Held here, the lock keeps the new generator thread from its batch until syncWorld waits.
		world.generator.lock.lock();
		try {
			world.generator.generate();
			world.generator.syncWorld(world);
		} finally {
			world.generator.lock.unlock();
		}
		// The platforms come from the batch syncWorld waited for, since the list was emptied
		// before generate.
		assertFalse(world.platforms.isEmpty());
	}
}
