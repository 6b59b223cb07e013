package com.quatavia.doodlejumper.entity;

/**
 * States: 0 waiting, 1 used. A used propeller rises with the doodle's flight, so World keeps it
 * (it is never 7.5 below heightSoFar) until its stateTime passes 3 and it ends the flight.
 */
public class Propeller extends MovingObject {
	public static final float PROPELLER_WIDTH = 1.2f;
	public static final float PROPELLER_HEIGHT = 1.2f;

	public int state;
	public float stateTime;
	MovementStrategy movable;

	public Propeller(float x, float y) {
		super(x, y, PROPELLER_WIDTH, PROPELLER_HEIGHT);
	}

	public void setMovable(MovementStrategy movable) {
		this.movable = movable;
	}

	public void update(float deltaTime) {
		movable.move(this, deltaTime);
		position.y += velocity.y * deltaTime;
		updateBounds();
		stateTime += deltaTime;
	}

	public void hitByDoodle() {
		state = 1;
		stateTime = 0;
		velocity.y = Doodle.PROPELLER_VELOCITY;
	}
}
