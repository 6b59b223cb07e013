package com.quatavia.doodlejumper.entity;

/**
 * A shield to pick up. States: 0 collectable, 1 taken.
 */
public class PowerUp extends Item {
	public static final float POWERUP_WIDTH = 1;
	public static final float POWERUP_HEIGHT = 1;

	public PowerUp(float x, float y) {
		super(x, y, POWERUP_WIDTH, POWERUP_HEIGHT);
	}
}
