package com.quatavia.doodlejumper.entity;

import com.quatavia.doodlejumper.World;

/**
 * States: 0 patrolling between minX and maxX, 3 hit (shot, stamped or bumped: it falls and no
 * longer touches the doodle), 2 gone, FALL_TIME after the hit, once it has fallen off screen.
 */
public class Monster extends MovingObject {
	public static final float MONSTER_WIDTH = 0.96f;
	public static final float MONSTER_HEIGHT = 1.2f;
	public static final float FALL_TIME = 2;
	public static final float BUMP_VELOCITY = 3;

	public int state;
	public float stateTime;
	public boolean isMovingRight;
	final float minX;
	final float maxX;

	public Monster(float x, float y, float width, float height, float velocityX, float velocityY,
			float minX, float maxX) {
		super(x, y, width, height);
		velocity.set(velocityX, velocityY);
		this.minX = minX;
		this.maxX = maxX;
		isMovingRight = velocityX > 0;
	}

	public void update(float deltaTime) {
		if (state == 0) {
			if (position.x < minX) {
				velocity.x = Math.abs(velocity.x);
			} else if (position.x > maxX) {
				velocity.x = -Math.abs(velocity.x);
			}
			isMovingRight = velocity.x > 0;
		} else {
			velocity.mulAdd(World.gravity, deltaTime);
			if (state == 3 && stateTime > FALL_TIME) {
				state = 2;
			}
		}
		position.mulAdd(velocity, deltaTime);
		updateBounds();
		stateTime += deltaTime;
	}

	public void dead() {
		velocity.set(0, 0);
		state = 3;
		stateTime = 0;
	}

	public void stampedByDoodle() {
		dead();
	}

	/**
	 * toRight is true when the doodle is on the monster's left, so the monster is pushed right.
	 */
	public void bumpByDoodle(boolean toRight) {
		dead();
		velocity.x = toRight ? BUMP_VELOCITY : -BUMP_VELOCITY;
	}
}
