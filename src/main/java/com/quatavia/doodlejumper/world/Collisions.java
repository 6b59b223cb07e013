package com.quatavia.doodlejumper.world;

import com.badlogic.gdx.math.g;
import com.badlogic.gdx.math.h;

public final class Collisions {
	/**
	 * Strict comparisons: rectangles that only share an edge do not overlap.
	 */
	public static boolean overlapRectangles(final g r1, final g r2) {
		return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x
				&& r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;
	}

	/**
	 * Inclusive comparisons: a point on the border counts as inside.
	 */
	public static boolean pointInRectangle(final g r, final float x,
			final float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y
				&& r.y + r.height >= y;
	}

	public static boolean pointInRectangle(final g r, final h p) {
		return r.x <= p.x && r.x + r.width >= p.x && r.y <= p.y
				&& r.y + r.height >= p.y;
	}
}
