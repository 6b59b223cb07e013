/*
 * Fills the LevelGenerator's staged lists with platforms and items from generateCursor up to
 * hasGenerateHeight, once per thread that LevelGenerator.generate starts. Each pass of the loop
 * places a platform at the cursor and may put a monster or one item on it. It may then put a
 * special monster, a hole or a coin above it, may add a moving platform, and finally moves the
 * cursor up by about one jump. Height thresholds from 100 to 1000 unlock rarer platform types and
 * hazards and widen the gaps. The lock is held for the whole batch, and the finally block always
 * sets generated and signals, even when an exception escapes.
 */
package com.quatavia.doodlejumper.world;

import com.quatavia.doodlejumper.World;
import com.quatavia.doodlejumper.entity.Coin;
import com.quatavia.doodlejumper.entity.Hole;
import com.quatavia.doodlejumper.entity.MovementStrategy;
import com.quatavia.doodlejumper.entity.Monster;
import com.quatavia.doodlejumper.entity.Platform;
import com.quatavia.doodlejumper.entity.PlatformType;
import com.quatavia.doodlejumper.entity.PowerUp;
import com.quatavia.doodlejumper.entity.Propeller;
import com.quatavia.doodlejumper.entity.Rocket;
import com.quatavia.doodlejumper.entity.SpecialMonster;
import com.quatavia.doodlejumper.entity.Spring;
import com.quatavia.doodlejumper.entity.Trampoline;

final class WorldGenerator implements Runnable {
	final LevelGenerator level;

	WorldGenerator(final LevelGenerator level) {
		this.level = level;
	}

	@Override
	public final void run() {
		float lastX = 0.0f;
		// Raised before the lock is taken, so the new top is visible even while syncWorld still
		// holds the lock.
		this.level.hasGenerateHeight += this.level.generateStep;
		this.level.lock.lock();
		try {
			// true when something was placed on or near the previous platform;
			// the next platform is then placed beside it
			boolean itemPlaced = false;
			// The last pass can push the cursor past hasGenerateHeight; that excess carries into
			// the next run.
			while (this.level.generateCursor < this.level.hasGenerateHeight) {
				if (!itemPlaced) {
					// A fresh x lies in [0.8, 9.2). After an item, the next platform shifts 1.6 to
					// 2.6 toward the middle: lastX 3 becomes 4.6–5.6, and lastX 7 becomes 4.4–5.4.
					lastX = this.level.rand.nextFloat() * 8.4f + 0.8f;
				} else if (lastX < 5.0f) {
					lastX = 1.6f + lastX + this.level.rand.nextFloat();
				} else {
					lastX = lastX - 1.6f - this.level.rand.nextFloat();
				}
				PlatformType platformType;
				// Each else-if draws a new number, so the chances chain. Below 400 the type is
				// normal with chance 0.6; otherwise it is breakable with chance 0.4 of the rest,
				// and later types also need their height. At cursor 500, for example, only normal,
				// breakable or slow-moving are possible.
				if (this.level.generateCursor < 400.0f
						&& this.level.rand.nextFloat() > 0.4f) {
					platformType = PlatformTypes
							.getPlatformType(PlatformTypes.NORMAL_PLATFORM);
				} else if (this.level.rand.nextFloat() > 0.6f) {
					platformType = PlatformTypes
							.getPlatformType(PlatformTypes.BREAKABLE_PLATFORM);
				} else if (this.level.generateCursor > 400.0f
						&& this.level.rand.nextFloat() > 0.8f) {
					platformType = PlatformTypes
							.getPlatformType(PlatformTypes.SLOW_MOVING_PLATFORM);
				} else if (this.level.generateCursor > 600.0f
						&& this.level.rand.nextFloat() > 0.8f) {
					platformType = PlatformTypes
							.getPlatformType(PlatformTypes.SPRING_PLATFORM);
				} else if (this.level.generateCursor > 800.0f
						&& this.level.rand.nextFloat() > 0.8f) {
					platformType = PlatformTypes
							.getPlatformType(PlatformTypes.CLOUD_PLATFORM);
				} else if (this.level.generateCursor > 1000.0f
						&& this.level.rand.nextFloat() > 0.2f) {
					platformType = PlatformTypes
							.getPlatformType(PlatformTypes.MOVING_NORMAL_PLATFORM);
				} else {
					platformType = PlatformTypes
							.getPlatformType(PlatformTypes.NORMAL_PLATFORM);
				}
				final Platform platform = this.level.platformPool
						.obtain();
				platform.reset(platformType, lastX, this.level.generateCursor);
				this.level.platforms.add(platform);
				// Cleared so the flag now reflects only this platform.
				itemPlaced = false;
				// About 2% above height 100, only on types with color 1 and moveType 0. The
				// monster spawns within x−1.2 to x+0.8 of the platform and is given the range
				// x±1.4. It blocks every item on this platform.
				if (platformType.color == 1
						&& platformType.moveType == 0
						&& this.level.generateCursor > 100.0f
						&& this.level.rand.nextFloat() > 0.98f) {
					final Monster monster = new Monster(
							platform.position.x
									+ 0.8f
									- 2.0f
									* this.level.rand.nextFloat(),
							platform.position.y
									+ 0.25f
									+ Monster.MONSTER_HEIGHT
									/ 3.0f,
							Monster.MONSTER_WIDTH,
							Monster.MONSTER_HEIGHT,
							1.0f, 0.0f, platform.position.x - 1.4f,
							platform.position.x + 1.4f);
					this.level.monsters.add(monster);
					itemPlaced = true;
				}
				// Items are tried in a fixed order, each with its own draw and only while nothing
				// is placed yet, so a platform gets at most one item. On moveType 1 platforms the
				// items get lrMovable; otherwise they get noMovable.
				if (!itemPlaced
						&& (platformType.color == 1 || platformType.color == 2)) {
					final MovementStrategy movable = (platformType.moveType == 1) ? this.level.lrMovable
							: this.level.noMovable;
					if (this.level.rand.nextFloat() > 0.94f) {
						final Spring spring = new Spring(
								platform.position.x,
								platform.position.y
										+ 0.5f
										+ Spring.SPRING_HEIGHT
										/ 2.0f);
						spring.setMovable(movable);
						this.level.springs.add(spring);
						itemPlaced = true;
					}
					if (!itemPlaced && this.level.rand.nextFloat() > 0.93f) {
						final Trampoline trampoline = new Trampoline(
								platform.position.x,
								platform.position.y
										+ 0.25f
										+ Trampoline.TRAMPLLINE_HEIGHT
										/ 2.0f);
						trampoline.setMovable(movable);
						this.level.trampolines.add(trampoline);
						itemPlaced = true;
					}
					if (!itemPlaced && this.level.rand.nextFloat() > 0.993f) {
						final Propeller propeller = new Propeller(
								platform.position.x,
								platform.position.y + 0.25f + 0.4f);
						propeller.setMovable(movable);
						this.level.propellers.add(propeller);
						itemPlaced = true;
					}
					if (!itemPlaced && this.level.rand.nextFloat() > 0.99f) {
						final Rocket rocket = new Rocket(platform.position.x,
								platform.position.y + 0.25f + 0.1f);
						rocket.setMovable(movable);
						this.level.rockets.add(rocket);
						itemPlaced = true;
					}
					if (!itemPlaced && this.level.rand.nextFloat() > 0.97f) {
						final PowerUp powerUp = new PowerUp(
								platform.position.x,
								platform.position.y + 0.25f + 0.4f);
						powerUp.setMovable(movable);
						this.level.shields.add(powerUp);
						itemPlaced = true;
					}
				}
				// These branches are exclusive. A special monster (2% between 200 and 600, 4%
				// above 600) sets the cursor 1 to 2 above the platform, adds 2.2, and skips the
				// extra platform and the normal advance. Example: a platform at 300 gives a
				// monster at 301–302 and a cursor of 303.2–304.2.
				if (this.level.generateCursor > 200.0f
						&& this.level.generateCursor < 600.0f
						&& this.level.rand.nextFloat() > 0.98f) {
					this.level.generateCursor = platform.position.y + 1.0f
							+ this.level.rand.nextFloat();
					SpecialMonster specialMonster;
					if (this.level.rand.nextFloat() > 0.4f) {
						specialMonster = new SpecialMonster(platform.position.x
								+ this.level.rand.nextFloat(),
								this.level.generateCursor, 1);
					} else {
						specialMonster = new SpecialMonster(
								platform.position.x
										+ this.level.rand.nextFloat(),
								this.level.generateCursor, 2.0f, 2.4f, 2);
					}
					this.level.squirrels.add(specialMonster);
					this.level.generateCursor += 2.2f;
					continue;
				} else if (this.level.generateCursor > 600.0f
						&& this.level.rand.nextFloat() > 0.96f) {
					this.level.generateCursor = platform.position.y + 1.0f
							+ this.level.rand.nextFloat();
					SpecialMonster specialMonster;
					if (this.level.rand.nextFloat() > 0.5f) {
						specialMonster = new SpecialMonster(platform.position.x
								+ this.level.rand.nextFloat(),
								this.level.generateCursor, 1);
					} else {
						specialMonster = new SpecialMonster(
								platform.position.x
										+ this.level.rand.nextFloat(),
								this.level.generateCursor, 2.0f, 2.4f, 2);
					}
					this.level.squirrels.add(specialMonster);
					this.level.generateCursor += 2.2f;
					continue;
				} else if (this.level.generateCursor > 750.0f
						&& this.level.rand.nextFloat() > 0.996f) {
					float holePositionX;
					// The hole goes on the side opposite the platform: right of the centre 5 it
					// sits near the left edge, otherwise near the right edge. The cursor then
					// jumps HOLE_HEIGHT plus up to 1 above the platform, plus 1.6.
					if (platform.position.x < 5.0f) {
						holePositionX = World.WORLD_WIDTH
								- (Hole.HOLE_WIDTH + this.level.rand
										.nextFloat());
					} else {
						holePositionX = this.level.rand.nextFloat()
								+ Hole.HOLE_WIDTH;
					}
					this.level.generateCursor = platform.position.y
							+ Hole.HOLE_HEIGHT + this.level.rand.nextFloat();
					Hole hole = new Hole(holePositionX, this.level.generateCursor);
					this.level.holes.add(hole);
					this.level.generateCursor += 1.6f;
					continue;
				} else if (!itemPlaced && this.level.rand.nextFloat() > 0.9f) {
					final Coin coin = new Coin(platform.position.x
							+ this.level.rand.nextFloat(),
							platform.position.y + 0.8f
									+ 3.0f * this.level.rand.nextFloat());
					this.level.coins.add(coin);
					this.level.generateCursor += 1.0f;
					itemPlaced = true;
				}
				boolean extraPlatform = false;
				// With 20% chance a moving platform is added at a random x. It sits 1.2 above the
				// cursor after an item, or 0.5 to 1.5 otherwise. It replaces lastX, so the next
				// platform's shift is measured from this one.
				if (this.level.rand.nextFloat() > 0.8f) {
					final PlatformType platformType2 = this.level.generateCursor > 800.0f
							&& this.level.rand.nextFloat() > 0.2f ? PlatformTypes
							.getPlatformType(PlatformTypes.MOVING_BREAKABLE_PLATFORM)
							: PlatformTypes
									.getPlatformType(PlatformTypes.MOVING_PLATFORM);
					lastX = 0.8f + this.level.rand.nextFloat() * 8.4f;
					this.level.generateCursor += (itemPlaced ? 1.2f
							: (0.5f + this.level.rand.nextFloat()));
					final Platform platform2 = this.level.platformPool
							.obtain();
					platform2.reset(platformType2, lastX,
							this.level.generateCursor);
					this.level.platforms.add(platform2);
					extraPlatform = true;
				}
				// The advance is MAXJUMPHEIGHT plus 1.0 or 0.8, minus a band picked from the
				// raised cursor: 3.2 to 4.2 below 100, easing to 2.0 to 3.0 from 400 on. So gaps
				// widen with height; at the bottom without an extra platform the net step is
				// MAXJUMPHEIGHT minus 2.4 to 3.4.
				this.level.generateCursor += (extraPlatform ? World.MAXJUMPHEIGHT
						+ 1.0f : World.MAXJUMPHEIGHT + 0.8f);
				if (this.level.generateCursor < 100.0f) {
					this.level.generateCursor -= 3.2f + this.level.rand
							.nextFloat();
				} else if (this.level.generateCursor < 200.0f) {
					this.level.generateCursor -= 2.8f + this.level.rand
							.nextFloat();
				} else if (this.level.generateCursor < 400.0f) {
					this.level.generateCursor -= 2.4f + this.level.rand
							.nextFloat();
				} else {
					this.level.generateCursor -= 2.0f + this.level.rand
							.nextFloat();
				}
			}
		} finally {
			// generated is set before the signal, so a syncWorld that locks later sees the flag
			// and does not wait.
			this.level.generated = true;
			this.level.generateSignal.signalAll();
			this.level.lock.unlock();
		}
	}
}
