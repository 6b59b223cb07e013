package com.quatavia.doodlejumper.entity;

import com.quatavia.doodlejumper.World;

/**
 * Left-right movement of moving platforms and the items on them. Both start at the same x with
 * velocity.x 0 (taken as rightwards), move at the same speed and turn at the same limits, so an
 * item stays on its platform.
 */
public final class HorizontalBounceMover implements MovementStrategy {
	public static final float VELOCITY = 2.0f;
	// A platform is 2 wide, so its centre stays 1 from either edge of the world.
	static final float MIN_X = 1.0f;
	static final float MAX_X = World.WORLD_WIDTH - 1.0f;

	@Override
	public final void move(MovingObject o, float deltaTime) {
		o.position.x += (o.velocity.x < 0 ? -VELOCITY : VELOCITY) * deltaTime;
		if (o.position.x < MIN_X) {
			o.position.x = MIN_X;
			o.velocity.x = VELOCITY;
		} else if (o.position.x > MAX_X) {
			o.position.x = MAX_X;
			o.velocity.x = -VELOCITY;
		}
	}
}
