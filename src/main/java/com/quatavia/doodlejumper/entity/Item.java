package com.quatavia.doodlejumper.entity;

/**
 * What the five items on platforms share: a state (0 waiting, 1 hit), the time in it, and the
 * mover that keeps them on their platform. A vertical speed given on a hit carries them up.
 */
public class Item extends MovingObject {
	public int state;
	public float stateTime;
	MovementStrategy movable;

	public Item(float x, float y, float width, float height) {
		super(x, y, width, height);
	}

	public void setMovable(MovementStrategy movable) {
		this.movable = movable;
	}

	public void update(float deltaTime) {
		movable.move(this, deltaTime);
		position.y += velocity.y * deltaTime;
		updateBounds();
		stateTime += deltaTime;
	}

	public void hitByDoodle() {
		state = 1;
		stateTime = 0;
	}
}
