package com.quatavia.doodlejumper.entity;

/**
 * States: 0 whole, 1 pulverizing, 2 breaking, 3 gone (World then returns it to the pool). The
 * pulverize and break states last as long as their animations (8 x 0.4 s and 4 x 0.1 s).
 */
public class Platform extends MovingObject {
	public static final float PLATFORM_WIDTH = 2;
	public static final float PLATFORM_HEIGHT = 0.5f;
	public static final float PULVERIZE_TIME = 8 * 0.4f;
	public static final float BREAK_TIME = 4 * 0.1f;
	static final MovementStrategy lrMovable = new HorizontalBounceMover();

	public PlatformType type;
	public int state;
	public float stateTime;

	public Platform(PlatformType type, float x, float y) {
		super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
		this.type = type;
	}

	public void reset(PlatformType type, float x, float y) {
		this.type = type;
		position.set(x, y);
		velocity.set(0, 0);
		state = 0;
		stateTime = 0;
		updateBounds();
	}

	public void update(float deltaTime) {
		if (type.moveType == 1) {
			lrMovable.move(this, deltaTime);
			updateBounds();
		}
		stateTime += deltaTime;
		if ((state == 1 && stateTime > PULVERIZE_TIME) || (state == 2 && stateTime > BREAK_TIME)) {
			state = 3;
		}
	}

	public void pulverize() {
		state = 1;
		stateTime = 0;
	}

	public void breakByHit() {
		state = 2;
		stateTime = 0;
	}

	public void disappear() {
		state = 3;
	}
}
