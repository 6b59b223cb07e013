/*
 * A libGDX pool of Platform objects. newObject builds a normal platform at the origin; callers
 * such as WorldGenerator reset type and position after obtain.
 */
package com.quatavia.doodlejumper.world;

import com.badlogic.gdx.utils.Pool;
import com.quatavia.doodlejumper.entity.Platform;

public final class PlatformPool extends Pool<Platform> {
	public PlatformPool() {
	}

	public PlatformPool(final int initialCapacity) {
		super(initialCapacity);
	}

	public PlatformPool(final int initialCapacity, final int maxCapacity) {
		super(initialCapacity, maxCapacity);
	}

	@Override
	protected final Platform newObject() {
		return new Platform(
				PlatformTypes.getPlatformType(PlatformTypes.NORMAL_PLATFORM),
				0.0f, 0.0f);
	}
}
