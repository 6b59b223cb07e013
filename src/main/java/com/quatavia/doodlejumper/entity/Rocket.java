package com.quatavia.doodlejumper.entity;

/**
 * States: 0 waiting, 1 used. A used rocket rises with the doodle's flight, so World keeps it
 * (it is never 7.5 below heightSoFar) until its stateTime passes 4.8 and it ends the flight.
 */
public class Rocket extends Item {
	public static final float ROCKET_WIDTH = 0.6f;
	public static final float ROCKET_HEIGHT = 1;

	public Rocket(float x, float y) {
		super(x, y, ROCKET_WIDTH, ROCKET_HEIGHT);
	}

	public void hitByDoodle() {
		super.hitByDoodle();
		velocity.y = Doodle.ROCKET_VELOCITY;
	}
}
