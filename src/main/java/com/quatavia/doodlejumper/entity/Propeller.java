package com.quatavia.doodlejumper.entity;

/**
 * States: 0 waiting, 1 used. A used propeller rises with the doodle's flight, so World keeps it
 * (it is never 7.5 below heightSoFar) until its stateTime passes 3 and it ends the flight.
 */
public class Propeller extends Item {
	public static final float PROPELLER_WIDTH = 1.2f;
	public static final float PROPELLER_HEIGHT = 1.2f;

	public Propeller(float x, float y) {
		super(x, y, PROPELLER_WIDTH, PROPELLER_HEIGHT);
	}

	public void hitByDoodle() {
		super.hitByDoodle();
		velocity.y = Doodle.PROPELLER_VELOCITY;
	}
}
