package com.quatavia.doodlejumper.entity;

import com.quatavia.doodlejumper.World;

/**
 * Type 1 is the flying squirrel, which flies across the whole width; type 2 is the dragon, which
 * stays where it is. Both die, get stamped and bumped like a Monster.
 */
public class SpecialMonster extends Monster {
	// The squirrel frames are 80 x 46 pixels, at 32 pixels a unit.
	public static final float SQUIRREL_WIDTH = 2.5f;
	public static final float SQUIRREL_HEIGHT = 1.44f;
	public static final float FLY_VELOCITY = 2;

	public final int type;

	public SpecialMonster(float x, float y, int type) {
		this(x, y, SQUIRREL_WIDTH, SQUIRREL_HEIGHT, type);
	}

	public SpecialMonster(float x, float y, float width, float height, int type) {
		super(x, y, width, height, type == 1 ? FLY_VELOCITY : 0, 0, width / 2,
				World.WORLD_WIDTH - width / 2);
		this.type = type;
	}
}
