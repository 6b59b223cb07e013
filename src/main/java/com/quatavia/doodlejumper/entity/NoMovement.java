package com.quatavia.doodlejumper.entity;

/**
 * For items on a static platform.
 */
public final class NoMovement implements MovementStrategy {
	@Override
	public final void move(MovingObject o, float deltaTime) {
	}
}
