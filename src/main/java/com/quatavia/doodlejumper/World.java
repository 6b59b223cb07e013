/*
 * Simulates one level of the jumping game. Each update refills the entity lists from the level
 * generator as the doodle climbs, moves the doodle from tilt input, scores new height, updates and
 * culls each entity kind, resolves collisions, and then picks running, next level or game over.
 * The loops assume each list runs bottom to top: they stop at the first entity above a cutoff and
 * drop those more than 7.5 units below heightSoFar.
 */
package com.quatavia.doodlejumper;

import com.badlogic.gdx.math.Vector2;
import com.quatavia.doodlejumper.entity.Bullet;
import com.quatavia.doodlejumper.entity.Castle;
import com.quatavia.doodlejumper.entity.Coin;
import com.quatavia.doodlejumper.entity.Doodle;
import com.quatavia.doodlejumper.entity.Hole;
import com.quatavia.doodlejumper.entity.Monster;
import com.quatavia.doodlejumper.entity.Platform;
import com.quatavia.doodlejumper.entity.Propeller;
import com.quatavia.doodlejumper.entity.PowerUp;
import com.quatavia.doodlejumper.entity.Rocket;
import com.quatavia.doodlejumper.entity.SpecialMonster;
import com.quatavia.doodlejumper.entity.Spring;
import com.quatavia.doodlejumper.entity.Trampoline;
import com.quatavia.doodlejumper.world.Collisions;
import com.quatavia.doodlejumper.world.LevelGenerator;

import java.util.ArrayList;
import java.util.List;

public final class World {
	public static final String TAG = World.class.getSimpleName();

	public static final Vector2 gravity = new Vector2(
		0, -12);

	/**
	 * The level is 10 units wide and 3000 tall, and the castle sits CASTLE_HEIGHT below the top.
	 */
	public static final float WORLD_WIDTH = 10;
	public static final float WORLD_HEIGHT = 3000;

	public static final int WORLD_STATE_RUNNING = 0;
	public static final int WORLD_STATE_NEXT_LEVEL = 1;
	public static final int WORLD_STATE_GAME_OVER = 2;

	public static final int STEP_SCORE = 40;
	public static final float STEP_HEIGHT = 150.0f;

	public static final float MAXJUMPHEIGHT = 4.2f;

	public final Doodle doodle = new Doodle(
		WORLD_WIDTH / 2, 5.0f);

	public Castle castle = new Castle(
		WORLD_WIDTH / 2,
		WORLD_HEIGHT - Castle.CASTLE_HEIGHT);

	public final List<Platform> platforms = new ArrayList<>();
	public final List<Spring> springs = new ArrayList<>();
	public final List<SpecialMonster> squirrels = new ArrayList<>();
	public final List<Coin> coins = new ArrayList<>();
	public final List<Hole> holes = new ArrayList<>();
	public final List<Monster> monsters = new ArrayList<>();
	public final List<Propeller> propellers = new ArrayList<>();
	public final List<Bullet> projectiles = new ArrayList<>();
	public final List<Rocket> rockets = new ArrayList<>();
	public final List<Trampoline> trampolines = new ArrayList<>();
	public final List<PowerUp> shields = new ArrayList<>();

	public final WorldListener listener;
	LevelGenerator generator;

	/**
	 * Highest y the doodle has reached; it never decreases and anchors every cull line and cutoff
	 * window.
	 */
	public float heightSoFar;
	public float lowerBoundHeight;
	public int score;
	public int state;
	private float lastScoreHeight;
	/**
	 * y of the highest platform visited in this frame's platform loop; the item loops use it as
	 * their upper cutoff, and it keeps its old value when no platform is visited.
	 */
	private float lastPlatformHeight;

	/**
	 * Result of the latest generate call made by update; it stays false until then, which blocks
	 * syncing.
	 */
	boolean generated;

	public World(WorldListener listener) {
		this.listener = listener;
		heightSoFar = 0.0f;
		lowerBoundHeight = 0.0f;
		score = 0;
		state = WORLD_STATE_RUNNING;
		lastScoreHeight = 0.0f;

		// The first batch is generated and synced at once, so the lists are filled before the
		// first update.
		generator = new LevelGenerator(WORLD_HEIGHT, STEP_HEIGHT);
		generator.generate();
		generator.syncWorld(this);
	}

	/**
	 * Walks the holes up to 15 units above heightSoFar. A hole in state 1 is animated and ends the
	 * walk, and once its stateTime exceeds 1 it puts the doodle in state 7, which update turns
	 * into game over; other holes are dropped below the cull line, with i-- so that none is
	 * skipped.
	 */
	private void updateHoles(float deltaTime) {
		Hole _hole;

		int length = holes.size();

		for (int i = 0; i < length; i++) {
			_hole = holes.get(i);

			if (_hole.position.y > heightSoFar + 15.0f) {
				break;
			}

			if (_hole.state == 1
				&& _hole.stateTime > 1) { //落下动画
				doodle.state = 7;
				break;
			}

			if (_hole.state == 1) {
				_hole.update(deltaTime);
				break;
			}

			// Example: with heightSoFar 40 the cull line is 32.5, so a hole at y 32 is removed.
			if ((heightSoFar - (15.0f * 0.5f)) > _hole.position.y) {
				holes.remove(_hole);
				length = holes.size();
				i--;
			}
		}
	}

	/**
	 * Runs one frame in a fixed order: generate and sync, move the doodle and score, update and
	 * cull the entities, check collisions against the new positions, and decide the state last.
	 */
	public final void update(float deltaTime, float accelX, boolean isAccel) {
		int length;

		// Generation runs ahead of the player: a new batch is made once heightSoFar is within 75
		// units (15 * 5) of hasGenerateHeight, e.g. past 75 when that is 150.
		if (heightSoFar > (generator.hasGenerateHeight - (15.0f * 5.0f))) {
			generated = generator.generate();
		}

		// New entities are copied into the lists only within 30 units of previousGenerateHeight,
		// and only if the last generate call returned true.
		if (heightSoFar > (generator.previousGenerateHeight) - (15.0f * 2) && generated) {
			generator.syncWorld(this);
		}

		// 0 while the doodle is in state 3: only the holes are updated then
		int updateEntities = 1;

		if (doodle.state == 3) {
			updateEntities = 0;
		} else {
			// Low in the level the ground acts as a platform: at y 0.5 or below, outside state 2,
			// the doodle bounces.
			if (heightSoFar < 7.5f && doodle.state != 2 && doodle.position.y <= 0.5f) {
				doodle.hitPlatform();
			}

			if (doodle.state != 2) {
				// Tilt sets the horizontal speed to -4 * accelX, e.g. accelX 2.5 gives -10; state
				// 2 keeps its x velocity.
				doodle.velocity.x = -accelX / 10 * 40.0f;
			}

			doodle.update(deltaTime, isAccel);// 更新涂鸦人状态

			heightSoFar = Math.max(doodle.position.y, heightSoFar);

			// Score is credited in rounded whole units once more than one unit has been climbed:
			// from 10 to 12.6, round(2.6) = 3 gives 120 points, and the leftover fraction is never
			// counted.
			if (heightSoFar - lastScoreHeight > 1.0f) {
				score += Math.round(heightSoFar - lastScoreHeight) * STEP_SCORE;
				lastScoreHeight = heightSoFar;
			}

			// A bullet appears 1.2 units above the doodle on every frame the shoot flag is set.
			if (doodle.shoot) {
				projectiles.add(new Bullet(
					doodle.position.x, doodle.position.y + 1.2f));
				listener.shoot();
			}
		}

		if (updateEntities != 0) {
			// update platforms
			Platform _platform;
			Trampoline _trampoline;
			Spring _spring;
			PowerUp _powerup;
			SpecialMonster _specialMonster;
			Monster _monster;
			Propeller _propeller;
			Rocket _rocket;
			Coin _coin;
			Bullet _bullet;

			// Platforms in state 3 or below the cull line go back to the pool; refreshing length
			// and stepping i back keeps the loop on the element that slid into the freed slot.
			length = platforms.size();
			for (int i = 0; i < length; i++) {
				_platform = platforms.get(i);

				if (_platform.position.y > heightSoFar + 15.0f) {
					break;
				}

				lastPlatformHeight = _platform.position.y;
				if (_platform.state == 3) {
					platforms.remove(_platform);
					length = platforms.size();
					i--;
					freePlatform(_platform);
				} else if ((heightSoFar - (15.0f * 0.5f)) > _platform.position.y) {
					platforms.remove(_platform);
					length = platforms.size();
					i--;
					freePlatform(_platform);
				} else {
					_platform.update(deltaTime);
				}
			}

			// Propellers, rockets, trampolines, springs and shields are only updated up to
			// lastPlatformHeight plus a margin of 0.65, 0.35, 0.6, 0.6 and 0.65.
			length = propellers.size();
			for (int i = 0; i < length; i++) {
				_propeller = propellers.get(i);

				if (_propeller.position.y > lastPlatformHeight + 0.65f) {
					break;
				}

				_propeller.update(deltaTime);
				// A propeller in state 1 stays while the doodle flies in state 4 until its
				// stateTime passes 3, and then the doodle is restored; if the doodle leaves state
				// 4 sooner, the propeller is simply removed.
				if (doodle.state == 4
					&& _propeller.state == 1
					&& _propeller.stateTime > 3) { //直升机状态
					propellers.remove(_propeller);
					doodle.recoveryDoodle();
					length = propellers.size();
					i--;
				} else if (doodle.state != 4
					&& _propeller.state == 1) {
					propellers.remove(_propeller);
					length = propellers.size();
					i--;
				} else if ((heightSoFar - (15.0f * 0.5f)) > _propeller.position.y) {
					propellers.remove(_propeller);
					length = propellers.size();
					i--;
				}
			}

			length = rockets.size();
			for (int i = 0; i < length; i++) {
				_rocket = rockets.get(i);

				if (_rocket.position.y > lastPlatformHeight + 0.35f) {
					break;
				}

				_rocket.update(deltaTime);
				// Same rule as for propellers, with doodle state 5 and a limit of 4.8.
				if (doodle.state == 5
					&& _rocket.state == 1
					&& _rocket.stateTime > 4.8f) {
					rockets.remove(_rocket);
					doodle.recoveryDoodle();
					length = rockets.size();
					i--;
				} else if (doodle.state != 5
					&& _rocket.state == 1) {
					rockets.remove(_rocket);
					length = rockets.size();
					i--;
				} else if ((heightSoFar - (15.0f * 0.5f)) > _rocket.position.y) {
					rockets.remove(_rocket);
					length = rockets.size();
					i--;
				}
			}

			length = trampolines.size();
			for (int i = 0; i < length; i++) {
				_trampoline = trampolines.get(i);

				if (_trampoline.position.y > lastPlatformHeight + 0.6f) {
					break;
				}

				_trampoline.update(deltaTime);
				if ((heightSoFar - (15.0f * 0.5f)) > _trampoline.position.y) {
					trampolines.remove(_trampoline);
					length = trampolines.size();
					i--;
				}
			}

			length = springs.size();
			for (int i = 0; i < length; i++) {
				_spring = springs.get(i);

				if (_spring.position.y > lastPlatformHeight + 0.6f) {
					break;
				}

				_spring.update(deltaTime);
				if ((heightSoFar - (15.0f * 0.5f)) > _spring.position.y) {
					springs.remove(_spring);
					length = springs.size();
					i--;
				}
			}

			// Squirrels and monsters use the wider heightSoFar + 15 window and are removed in
			// state 2 or below the cull line.
			length = squirrels.size();
			for (int i = 0; i < length; i++) {
				_specialMonster = squirrels.get(i);

				if (_specialMonster.position.y > heightSoFar + 15.0f) {
					break;
				}

				_specialMonster.update(deltaTime);

				if (_specialMonster.state == 2) {
					squirrels.remove(_specialMonster);
					length = squirrels.size();
					i--;
				} else if ((heightSoFar - (15.0f * 0.5f)) > _specialMonster.position.y) {
					squirrels.remove(_specialMonster);
					length = squirrels.size();
					i--;
				}
			}

			length = monsters.size();
			for (int i = 0; i < length; i++) {
				_monster = monsters.get(i);

				if (_monster.position.y > heightSoFar + 15.0f) {
					break;
				}

				_monster.update(deltaTime);

				if (_monster.state == 2) {
					monsters.remove(_monster);
					length = monsters.size();
					i--;
				} else if ((heightSoFar - (15.0f * 0.5f)) > _monster.position.y) {
					monsters.remove(_monster);
					length = monsters.size();
					i--;
				}
			}

			length = coins.size();
			for (int i = 0; i < length; i++) {
				_coin = coins.get(i);

				if (_coin.position.y > heightSoFar + (15.0f * 1.0f)) {
					break;
				}

				_coin.update(deltaTime);

				if ((heightSoFar - (15.0f * 0.5f)) > _coin.position.y) {
					coins.remove(_coin);
					length = coins.size();
					i--;
				}
			}

			// Bullets have no height window: each one is updated every frame and removed in state
			// 2.
			length = projectiles.size();
			for (int i = 0; i < length; i++) {
				_bullet = projectiles.get(i);

				_bullet.update(deltaTime, lowerBoundHeight);

				if (_bullet.state == 2) {
					projectiles.remove(_bullet);
					length = projectiles.size();
					i--;
				}
			}

			updateHoles(deltaTime);

			length = shields.size();
			for (int i = 0; i < length; i++) {
				_powerup = shields.get(i);

				if (_powerup.position.y > lastPlatformHeight + 0.65f) {
					break;
				}

				_powerup.update(deltaTime);
				if ((heightSoFar - (15.0f * 0.5f)) > _powerup.position.y) {
					shields.remove(_powerup);
					length = shields.size();
					i--;
				}
			}
		} else {
			// Only the holes advance here, so a hole already in state 1 keeps counting toward its
			// state 7 trigger.
			updateHoles(deltaTime);
		}

		// check collisions
		checkCollisions();

		// check game over
		if ((heightSoFar - (15.0f * 0.5f)) - (15.0f * 2.0f) > doodle.position.y || doodle.state == 7) {
			// The game ends more than 37.5 units (7.5 + 30) below heightSoFar or in state 7; just
			// below the 7.5 line the fall starts instead, unless the doodle is already in state 9.
			// With heightSoFar 100, below 92.5 the doodle falls and below 62.5 the game is over.
			state = WORLD_STATE_GAME_OVER;
		} else if ((heightSoFar - (15.0f * 0.5f)) > doodle.position.y && doodle.state != 9) {
			doodle.gameOverFall();
			listener.fallDown();
		}
	}

	/**
	 * The lock is released in finally even if free throws.
	 */
	private void freePlatform(Platform _platform) {
		generator.lock.lock();
		try {
			generator.platformPool.free(_platform);
		} finally {
			generator.lock.unlock();
		}
	}

	/**
	 * Nothing is checked while the doodle is in state 2, 3 or 7.
	 */
	private void checkCollisions() {
		int length;

		// doodle-platform
		if (doodle.state != 2
			&& doodle.state != 3 && doodle.state != 7) {

			// Landings count only while the doodle is not rising and is above the platform's y, so
			// it passes up through platforms from below.
			if (!(doodle.velocity.y > 0)) {
				Platform _platform;
				length = platforms.size();
				for (int i = 0; i < length; i++) {
					_platform = platforms.get(i);

					if (_platform.position.y > heightSoFar + (15.0f * 1.0f)) {
						break;
					}

					if (doodle.position.y > _platform.position.y) {
						if (Collisions.overlapRectangles(
							doodle.bounds, _platform.bounds)) {
							// Texture 1 marks a fracturing platform: it breaks once, guarded by
							// state 2, without bouncing the doodle, and the loop goes on to look
							// for another platform. A solid platform may start disappearing,
							// bounces the doodle and pulverizes if it is explosive and not in
							// state 1, and the break allows one landing per frame.
							if (_platform.type.texture != 1) {
								if (_platform.type.disappeared) {
									_platform.disappear();
								}
								doodle.hitPlatform();
								listener.jump();

								if (_platform.state != 1) {
									if (_platform.type.explosive) {
										_platform.pulverize();
										listener.pulverize();
									}
								}
								break;
							} else {
								if (_platform.state != 2) {
									_platform.breakByHit();
									listener.hitFracturedPlatform();
								}
							}
						}
					}
				}
			}

			Propeller _propeller;

			length = propellers.size();
			for (int i = 0; i < length; i++) {
				_propeller = propellers.get(i);
				if (_propeller.position.y > heightSoFar + (15.0f * 1.0f)) {
					break;
				}

				// At most one propeller is taken per frame, and none while doodle.isAccel() is
				// true.
				if (Collisions.overlapRectangles(
					doodle.bounds, _propeller.bounds) && !doodle.isAccel()) { //发现直升机, 涂鸦人爬升
					doodle.hitPropeller();
					listener.flyWithPropeller();
					_propeller.hitByDoodle();
					break;
				}
			}

			length = projectiles.size();
			int lengthSquirrel = squirrels.size();
			int lengthHole = holes.size();
			int lengthMonster = monsters.size();

			// Each bullet stops at its first target, tried in the order squirrels, holes,
			// monsters; a hole absorbs the bullet and is not changed. The target counts are read
			// once, which holds because nothing is removed here.
			for (int i = 0; i < length; i++) {
				Bullet bullet = projectiles.get(i);
				boolean shooted = false;
				for (int j = 0; j < lengthSquirrel; j++) {
					SpecialMonster squirrel = squirrels.get(j);

					if (Collisions.overlapRectangles(
						squirrel.bounds, bullet.bounds)) {
						bullet.shootAtTarget();
						squirrel.dead();
						shooted = true;
						break;
					}
				}

				if (!shooted) {
					for (int j = 0; j < lengthHole; j++) {
						Hole hole = holes.get(j);

						if (Collisions.overlapRectangles(
							hole.bounds, bullet.bounds)) {
							bullet.shootAtTarget();
							shooted = true;
							break;
						}
					}
				}

				if (!shooted) {
					for (int j = 0; j < lengthMonster; j++) {
						Monster monster = monsters.get(j);

						if (Collisions.overlapRectangles(
							monster.bounds, bullet.bounds)) {
							bullet.shootAtTarget();
							monster.dead();
							break;
						}
					}
				}
			}


			length = squirrels.size();
			for (int i = 0; i < length; i++) {
				SpecialMonster _specialMonster = squirrels.get(i);
				if (_specialMonster.position.y > heightSoFar + (15.0f * 1.0f)) {
					break;
				}

				collideMonster(_specialMonster);
			}

			length = monsters.size();
			for (int i = 0; i < length; i++) {
				Monster _monster = monsters.get(i);

				if (_monster.position.y > heightSoFar + (15.0f * 1.0f)) {
					break;
				}

				collideMonster(_monster);
			}

			// Each coin touched is removed at once for 100 points, with the index stepped back so
			// the next coin is not skipped.
			length = coins.size();
			for (int i = 0; i < length; i++) {
				Coin c = coins.get(i);

				if (c.position.y > heightSoFar + (15.0f * 1.0f)) {
					break;
				}

				if (Collisions.overlapRectangles(doodle.bounds, c.bounds)) { //发现金币
					coins.remove(c);
					length = coins.size();
					i--;
					listener.coin();
					score += 100;
				}
			}

			// Springs, like trampolines, fire only for a falling doodle in state 1 above them, and
			// with no break several overlapping springs can each fire.
			if (!(doodle.velocity.y > 0)) {
				Spring _spring;
				length = springs.size();
				for (int i = 0; i < length; i++) {
					_spring = springs.get(i);
					if (_spring.position.y > heightSoFar + (15.0f * 1.0f)) {
						break;
					}

					if (doodle.position.y > _spring.position.y) {
						if (Collisions.overlapRectangles(doodle.bounds, _spring.bounds)  //发现弹簧
							&& doodle.state == 1) {
							doodle.hitSpring();
							_spring.hitByDoodle();
							listener.hitSpring();
						}
					}
				}
			}

			// castle
			if (doodle.position.y > castle.position.y  //发现城堡
				|| Collisions.overlapRectangles(castle.bounds, doodle.bounds)) {
				// The condition holds on every later frame as well, so the state and achieveCastle
				// repeat for as long as update keeps being called.
				state = WORLD_STATE_NEXT_LEVEL;
				listener.achieveCastle();
			}

			// doodle-hole
			length = holes.size();
			// A touched hole is marked hit; updateHoles handles it from then on.
			for (int i = 0; i < length; i++) {
				Hole _hole = holes.get(i);
				if (_hole.position.y > heightSoFar + (15.0f * 1.0f)) {
					break;
				}

				if (Collisions.overlapRectangles(
					_hole.bounds, doodle.bounds)) { //发现洞洞
					_hole.hitByDoodle();
					doodle.hitHole();
					listener.hit();
				}
			}

			Rocket _rocket;

			// Rockets follow the propeller pickup rule: one per frame, and none while
			// doodle.isAccel() is true.
			length = rockets.size();
			for (int i = 0; i < length; i++) {
				_rocket = rockets.get(i);
				if (_rocket.position.y > heightSoFar + (15.0f * 1.0f)) {
					break;
				}


				if (Collisions.overlapRectangles(doodle.bounds, _rocket.bounds)  //发现小火箭
					&& !doodle.isAccel()) { //发现小火箭, 涂鸦人爬升
					doodle.hitRocket();
					_rocket.hitByDoodle();
					listener.flyWithRocket();
					break;
				}
			}

			Trampoline _trampoline;
			length = trampolines.size();
			for (int i = 0; i < length; i++) {
				_trampoline = trampolines.get(i);
				if (_trampoline.position.y > heightSoFar + (15.0f * 1.0f)) {
					break;
				}

				if (doodle.position.y > _trampoline.position.y) {
					if (Collisions.overlapRectangles(
						doodle.bounds, _trampoline.bounds)  //发现蹦床
						&& doodle.state == 1) {
						doodle.hitTrampoline();
						listener.hitTrampoline();
						_trampoline.hitByDoodle();
					}
				}
			}

			PowerUp _powerup;
			length = shields.size();
			for (int i = 0; i < length; i++) {
				_powerup = shields.get(i);
				if (_powerup.position.y > heightSoFar + (15.0f * 1.0f)) {
					break;
				}

				// Only an unused shield, in state 0, is taken, and at most one per frame.
				if (Collisions.overlapRectangles(doodle.bounds, _powerup.bounds) && _powerup.state == 0) { //发现护盾
					doodle.hitShield();
					_powerup.hitByDoodle();
					break;
				}
			}
		}
	}

	/**
	 * Handles contact with a live monster; squirrels pass through here as well.
	 */
	private void collideMonster(Monster _monster) {
		if (Collisions.overlapRectangles(_monster.bounds, doodle.bounds) && !doodle.isAccel()  //发现怪物
			&& _monster.state != 3) { //存活着

			// Landing from above wins: the doodle must be above the monster's y plus half its
			// height, e.g. above 21 for a monster at y 20 of height 2.
			if (doodle.position.y > _monster.position.y + (_monster.height / 2.0f)) {
				doodle.hitPlatform();
				_monster.stampedByDoodle();
				listener.jumpOnMonster();
			} else {
				// From the side or below, a shield knocks the monster away and passes along
				// whether the doodle is to its left; without a shield the doodle is hit.
				if (doodle.shield) {
					_monster.bumpByDoodle(
						doodle.position.x < _monster.position.x);
					listener.jumpOnMonster();
				} else {
					doodle.hitMonster();
					listener.hit();
				}
			}
		}
	}
}
