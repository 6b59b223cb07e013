package com.quatavia.doodlejumper.entity;

/**
 * States: 0 idle, 1 hit (its animation then rests on the idle frame).
 */
public class Trampoline extends MovingObject {
	public static final float TRAMPLLINE_WIDTH = 1.3f;
	public static final float TRAMPLLINE_HEIGHT = 0.65f;

	public int state;
	public float stateTime;
	MovementStrategy movable;

	public Trampoline(float x, float y) {
		super(x, y, TRAMPLLINE_WIDTH, TRAMPLLINE_HEIGHT);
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
