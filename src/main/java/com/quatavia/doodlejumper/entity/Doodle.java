package com.quatavia.doodlejumper.entity;

import com.quatavia.doodlejumper.World;

/**
 * States: 0 rising, 1 falling, 2 knocked out by a monster, 3 swallowed by a hole, 4 propeller
 * flight, 5 rocket flight, 7 swallowed (set by World), 8 somersault after a trampoline, 9 falling
 * out of the screen. Rising (0, 8) turns into falling (1) at the top of the jump.
 */
public class Doodle extends MovingObject {
	public static final float DOODLE_WIDTH = 0.8f;
	public static final float DOODLE_HEIGHT = 1.2f;
	// A jump of World.MAXJUMPHEIGHT under gravity 12: sqrt(2 * 12 * 4.2) is about 10.
	public static final float JUMP_VELOCITY = 10;
	public static final float SPRING_VELOCITY = 15;
	public static final float TRAMPOLINE_VELOCITY = 18;
	public static final float PROPELLER_VELOCITY = 12;
	public static final float ROCKET_VELOCITY = 18;
	// Least time between two shots; the shooting image shows for as long.
	public static final float SHOOTING_TIME = 0.3f;
	// The shield lasts 10 s and animates in its last 3 (after 7).
	public static final float SHIELD_TIME = 10;

	public int state;
	public float stateTime;
	public boolean shoot;
	public float shootingTime;
	public boolean shield;
	public float shieldTime;

	public Doodle(float x, float y) {
		super(x, y, DOODLE_WIDTH, DOODLE_HEIGHT);
		state = 1;
	}

	/**
	 * fire asks for a shot: shoot is true for the one frame a bullet leaves. Flights keep their
	 * speed; every other state falls under World.gravity. x wraps around the world's width.
	 */
	public void update(float deltaTime, boolean fire) {
		if (!isAccel()) {
			velocity.mulAdd(World.gravity, deltaTime);
		}
		position.mulAdd(velocity, deltaTime);
		if (position.x < 0) {
			position.x += World.WORLD_WIDTH;
		} else if (position.x > World.WORLD_WIDTH) {
			position.x -= World.WORLD_WIDTH;
		}
		updateBounds();

		if ((state == 0 || state == 8) && velocity.y <= 0) {
			state = 1;
			stateTime = 0;
		}

		shootingTime -= deltaTime;
		shoot = fire && shootingTime <= 0 && (state == 0 || state == 1);
		if (shoot) {
			shootingTime = SHOOTING_TIME;
		}

		if (shield) {
			shieldTime += deltaTime;
			shield = shieldTime <= SHIELD_TIME;
		}
		stateTime += deltaTime;
	}

	public boolean isAccel() {
		return state == 4 || state == 5;
	}

	private void jump(float speed, int newState) {
		velocity.y = speed;
		state = newState;
		stateTime = 0;
	}

	public void hitPlatform() {
		jump(JUMP_VELOCITY, 0);
	}

	public void hitPlatformForMainMenu() {
		hitPlatform();
	}

	public void hitSpring() {
		jump(SPRING_VELOCITY, 0);
	}

	public void hitTrampoline() {
		jump(TRAMPOLINE_VELOCITY, 8);
	}

	public void hitPropeller() {
		jump(PROPELLER_VELOCITY, 4);
	}

	public void hitRocket() {
		jump(ROCKET_VELOCITY, 5);
	}

	/**
	 * The flight ends; the doodle coasts up under gravity and then falls.
	 */
	public void recoveryDoodle() {
		state = 0;
		stateTime = 0;
	}

	public void hitShield() {
		shield = true;
		shieldTime = 0;
	}

	public void hitMonster() {
		velocity.set(0, 0);
		state = 2;
		stateTime = 0;
	}

	public void hitHole() {
		velocity.set(0, 0);
		state = 3;
		stateTime = 0;
	}

	public void gameOverFall() {
		state = 9;
		stateTime = 0;
	}
}
