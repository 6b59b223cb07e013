/*
 * Maps integer platform codes to shared PlatformType instances. Every lookup for a code returns
 * the same object, so all platforms of that type share one instance. Codes that are not listed
 * fall back to the normal type.
 */
package com.quatavia.doodlejumper.world;

import com.quatavia.doodlejumper.entity.PlatformType;

public final class PlatformTypes {
	public final static int NORMAL_PLATFORM = 10;
	final static int MOVING_PLATFORM = 13;
	final static int SPRING_PLATFORM = 20;
	final static int CLOUD_PLATFORM = 11;
	final static int BREAKABLE_PLATFORM = 12;
	final static int SLOW_MOVING_PLATFORM = 21;
	final static int MOVING_NORMAL_PLATFORM = 22;
	final static int MOVING_BREAKABLE_PLATFORM = 23;
	/**
	 * These static fields are not final, so reassigning one changes what getPlatformType returns
	 * for that code from then on.
	 */
	static PlatformType normalPlatform = new PlatformType(0, 1, 0, false,
			false);
	static PlatformType breakablePlatform = new PlatformType(0, 5, 0, true,
			false);
	static PlatformType cloudPlatform = new PlatformType(0, 4, 0, false,
			true);
	static PlatformType movingPlatform = new PlatformType(1, 6, 0, false,
			false);
	static PlatformType movingNormalPlatform = new PlatformType(0, 1, 1,
			false, false);
	static PlatformType movingBreakablePlatform = new PlatformType(1, 6, 1,
			false, false);
	static PlatformType slowMovingPlatform = new PlatformType(0, 2, 1, false,
			false);
	static PlatformType springPlatform = new PlatformType(0, 3, 2, false,
			false);

	/**
	 * The codes are not contiguous (10–13 and 20–23), so a switch does the lookup; for example, 14
	 * falls to the default and yields normalPlatform.
	 */
	public static PlatformType getPlatformType(final int type) {
		switch (type) {
		case NORMAL_PLATFORM:
			return normalPlatform;
		case MOVING_PLATFORM:
			return movingPlatform;
		case SPRING_PLATFORM:
			return springPlatform;
		case CLOUD_PLATFORM:
			return cloudPlatform;
		case BREAKABLE_PLATFORM:
			return breakablePlatform;
		case SLOW_MOVING_PLATFORM:
			return slowMovingPlatform;
		case MOVING_NORMAL_PLATFORM:
			return movingNormalPlatform;
		case MOVING_BREAKABLE_PLATFORM:
			return movingBreakablePlatform;
		default:
			return normalPlatform;
		}
	}
}
