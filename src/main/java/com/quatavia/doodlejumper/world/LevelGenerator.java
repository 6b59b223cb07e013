/*
 * Produces level content in height steps on a background thread and stages it in this object's
 * lists until the game thread collects it. generate starts a WorldGenerator thread that fills the
 * lists while holding lock, then sets generated and signals generateSignal. syncWorld waits for
 * that signal, moves every list into the World and clears the flag. generate refuses to start once
 * hasGenerateHeight reaches generateLimit.
 */
package com.quatavia.doodlejumper.world;

import com.quatavia.doodlejumper.entity.HorizontalBounceMover;
import com.quatavia.doodlejumper.entity.MovementStrategy;
import com.quatavia.doodlejumper.entity.NoMovement;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LevelGenerator {
	public final Lock lock;
	final Condition generateSignal;
	public final MovementStrategy lrMovable;
	public final MovementStrategy noMovable;
	/**
	 * generateLimit is the height beyond which no run starts; generateStep is the height each run
	 * adds to hasGenerateHeight.
	 */
	float generateLimit;
	float generateStep;
	public final List platforms;
	public final List springs;
	public final List squirrels;
	public final List coins;
	public final List holes;
	public final List monsters;
	public final List propellers;
	public final List rockets;
	public final List trampolines;
	public final List shields;
	/**
	 * hasGenerateHeight is the top of the requested range, raised by generateStep when each run
	 * starts; previousGenerateHeight is the top before the latest batch.
	 */
	public volatile float hasGenerateHeight;
	public volatile float previousGenerateHeight;
	/**
	 * The y where the next platform goes. It starts at 0.25 and persists across runs, so each
	 * batch continues where the last stopped, even if that run overshot hasGenerateHeight.
	 */
	volatile float generateCursor;
	public final Random rand;
	/**
	 * Set by the generator when a batch is ready and cleared by syncWorld. Checking it before
	 * await means a signal sent before syncWorld took the lock is not missed.
	 */
	volatile boolean generated;
	final WorldGenerator generator;
	/**
	 * Free-list capacity of 100, keeping at most 300 released platforms for reuse.
	 */
	public final PlatformPool platformPool;

	public LevelGenerator(float limit, float step) {
		this.lock = new ReentrantLock();
		this.generateSignal = this.lock.newCondition();
		this.lrMovable = new HorizontalBounceMover();
		this.noMovable = new NoMovement();
		this.generator = new WorldGenerator(this);
		this.generateLimit = limit;
		this.generateStep = step;
		this.platforms = new ArrayList(100);
		this.springs = new ArrayList();
		this.squirrels = new ArrayList();
		this.coins = new ArrayList();
		this.holes = new ArrayList();
		this.monsters = new ArrayList();
		this.propellers = new ArrayList();
		this.rockets = new ArrayList();
		this.trampolines = new ArrayList();
		this.shields = new ArrayList();
		this.hasGenerateHeight = 0.0f;
		this.previousGenerateHeight = 0.0f;
		this.generateCursor = 0.25f;
		this.rand = new Random();
		this.generated = false;
		this.platformPool = new PlatformPool(100, 300);
	}

	public final boolean generate() {
		// Example: with limit 1000 and step 100, the tenth run raises the height to 1000, and
		// every later call returns false.
		if (this.hasGenerateHeight >= this.generateLimit) {
			return false;
		}
		// On the first call hasGenerateHeight is still 0, so generateStep stands in as the
		// previous height.
		if (this.hasGenerateHeight != 0.0f) {
			this.previousGenerateHeight = this.hasGenerateHeight;
		} else {
			this.previousGenerateHeight = this.generateStep;
		}
		// A new thread per call, so generate returns before any content exists; syncWorld is what
		// waits for it.
		new Thread(this.generator).start();
		return true;
	}

	/**
	 * Waits on generateSignal only while generated is false. It then moves every staged list into
	 * world and clears it, so each entity is handed over once, and clears generated. Holding lock
	 * keeps the generator from adding to a list mid-transfer.
	 */
	public final void syncWorld(final com.quatavia.doodlejumper.World world) {
		this.lock.lock();
		if (!this.generated) {
			try {
				this.generateSignal.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		world.platforms.addAll(this.platforms);
		this.platforms.clear();
		world.springs.addAll(this.springs);
		this.springs.clear();
		world.squirrels.addAll(this.squirrels);
		this.squirrels.clear();
		world.coins.addAll(this.coins);
		this.coins.clear();
		world.holes.addAll(this.holes);
		this.holes.clear();
		world.monsters.addAll(this.monsters);
		this.monsters.clear();
		world.propellers.addAll(this.propellers);
		this.propellers.clear();
		world.rockets.addAll(this.rockets);
		this.rockets.clear();
		world.trampolines.addAll(this.trampolines);
		this.trampolines.clear();
		world.shields.addAll(this.shields);
		this.shields.clear();
		// The batch just handed over becomes the base for the next one.
		this.previousGenerateHeight = this.hasGenerateHeight;
		// The next sync waits for the next batch.
		this.generated = false;
		this.lock.unlock();
	}
}
