package com.quatavia.doodlejumper.entity;

/**
 * A shield to pick up. States: 0 collectable, 1 taken.
 */
public class PowerUp extends MovingObject {
	public static final float POWERUP_WIDTH = 1;
	public static final float POWERUP_HEIGHT = 1;

	public int state;
	public float stateTime;
	MovementStrategy movable;

	public PowerUp(float x, float y) {
		super(x, y, POWERUP_WIDTH, POWERUP_HEIGHT);
	}

	public void setMovable(MovementStrategy movable) {
		this.movable = movable;
	}

	public void update(float deltaTime) {
		movable.move(this, deltaTime);
		updateBounds();
		stateTime += deltaTime;
	}

	public void hitByDoodle() {
		state = 1;
		stateTime = 0;
	}
}
