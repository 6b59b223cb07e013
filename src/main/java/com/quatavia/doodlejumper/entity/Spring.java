package com.quatavia.doodlejumper.entity;

/**
 * States: 0 idle, 1 sprung (stretched); it goes back to 0 after SPRUNG_TIME.
 */
public class Spring extends Item {
	public static final float SPRING_WIDTH = 0.6f;
	public static final float SPRING_HEIGHT = 0.2f;
	// The stretched image shows for one frame of the spring animation.
	public static final float SPRUNG_TIME = 0.1f;

	public Spring(float x, float y) {
		super(x, y, SPRING_WIDTH, SPRING_HEIGHT);
	}

	public void update(float deltaTime) {
		if (state == 1 && stateTime > SPRUNG_TIME) {
			state = 0;
		}
		super.update(deltaTime);
	}
}
