package com.quatavia.doodlejumper.entity;

/**
 * Flies straight up. States: 0 flying, 2 spent (it hit something or left the top of the view,
 * which is 15 above lowerBoundHeight).
 */
public class Bullet extends MovingObject {
	public static final float BULLET_WIDTH = 0.3f;
	public static final float BULLET_HEIGHT = 0.3f;
	public static final float BULLET_VELOCITY = 20;

	public int state;

	public Bullet(float x, float y) {
		super(x, y, BULLET_WIDTH, BULLET_HEIGHT);
		velocity.y = BULLET_VELOCITY;
	}

	public void update(float deltaTime, float lowerBoundHeight) {
		position.mulAdd(velocity, deltaTime);
		updateBounds();
		if (position.y > lowerBoundHeight + 15) {
			state = 2;
		}
	}

	public void shootAtTarget() {
		state = 2;
	}
}
