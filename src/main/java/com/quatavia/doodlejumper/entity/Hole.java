package com.quatavia.doodlejumper.entity;

/**
 * States: 0 waiting, 1 swallowing the doodle (World ends the game after 1 s of it).
 */
public class Hole extends MovingObject {
	public static final float HOLE_WIDTH = 2;
	public static final float HOLE_HEIGHT = 2;

	public int state;
	public float stateTime;

	public Hole(float x, float y) {
		super(x, y, HOLE_WIDTH, HOLE_HEIGHT);
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
	}

	public void hitByDoodle() {
		state = 1;
		stateTime = 0;
	}
}
