package com.quatavia.doodlejumper.entity;

/**
 * texture 1 breaks under the doodle; color picks the renderer's image; moveType 1 moves left and
 * right; explosive platforms pulverize after a bounce; disappeared ones vanish after a bounce.
 */
public final class PlatformType {
	public int texture;
	public int color;
	public int moveType;
	public boolean explosive;
	public boolean disappeared;

	public PlatformType(int texture, int color, int moveType, boolean explosive,
			boolean disappeared) {
		this.texture = texture;
		this.color = color;
		this.moveType = moveType;
		this.explosive = explosive;
		this.disappeared = disappeared;
	}
}
