package com.quatavia.doodlejumper.entity;

/**
 * The goal at the top of the level; reaching it passes the level.
 */
public class Castle extends MovingObject {
	public static final float CASTLE_WIDTH = 4;
	public static final float CASTLE_HEIGHT = 4;

	public Castle(float x, float y) {
		super(x, y, CASTLE_WIDTH, CASTLE_HEIGHT);
	}
}
