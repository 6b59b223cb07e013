package com.quatavia.doodlejumper.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Position, velocity and a width by height bounds box. The World entities keep position at the
 * centre and bounds centred on it; MovingPlatform and BoundedMover use position as the
 * bottom-left corner and never read bounds.
 */
public class MovingObject {
	public final Vector2 position;
	public final Vector2 velocity;
	public final Rectangle bounds;
	public final float width;
	public final float height;

	public MovingObject(float x, float y, float width, float height) {
		this.position = new Vector2(x, y);
		this.velocity = new Vector2();
		this.width = width;
		this.height = height;
		this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
	}

	/**
	 * Moves bounds back onto position after position changed.
	 */
	protected final void updateBounds() {
		bounds.setPosition(position.x - width / 2, position.y - height / 2);
	}
}
