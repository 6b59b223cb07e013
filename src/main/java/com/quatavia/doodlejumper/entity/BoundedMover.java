package com.quatavia.doodlejumper.entity;

/**
 * A loading-screen tile: position is its bottom-left corner, which moves at velocity until it
 * reaches the target. States: 0 moving, 1 arrived (it then stays put).
 */
public class BoundedMover extends MovingObject {
	public static String lang;

	public int state;
	final float targetX;
	final float targetY;

	public BoundedMover(float x, float y, float width, float height, float targetX, float targetY,
			float velocityX, float velocityY) {
		super(x, y, width, height);
		this.targetX = targetX;
		this.targetY = targetY;
		velocity.set(velocityX, velocityY);
	}

	public void update(float deltaTime) {
		if (state == 1) {
			return;
		}
		position.mulAdd(velocity, deltaTime);
		// Arrived once each axis has reached or passed its target in its direction of travel.
		if ((targetX - position.x) * velocity.x <= 0 && (targetY - position.y) * velocity.y <= 0) {
			position.set(targetX, targetY);
			state = 1;
		}
	}
}
