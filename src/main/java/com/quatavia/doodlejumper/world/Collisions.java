/*
 * Static overlap and containment tests on libGDX rectangles, each measured from its x,y corner
 * across its width and height.
 */
package com.quatavia.doodlejumper.world;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class Collisions {
	public static boolean overlapRectangles(final Rectangle r1, final Rectangle r2) {
		// Strict comparisons, so two rectangles that only share an edge do not overlap.
		return r1.x < r2.x + r2.width && r1.x + r1.width > r2.x
				&& r1.y < r2.y + r2.height && r1.y + r1.height > r2.y;
	}

	public static boolean pointInRectangle(final Rectangle r, final float x,
			final float y) {
		// Inclusive bounds, so a point lying exactly on an edge counts as inside; the Vector2
		// overload below applies the same rule.
		return r.x <= x && r.x + r.width >= x && r.y <= y
				&& r.y + r.height >= y;
	}

	public static boolean pointInRectangle(final Rectangle r, final Vector2 p) {
		return r.x <= p.x && r.x + r.width >= p.x && r.y <= p.y
				&& r.y + r.height >= p.y;
	}
}
