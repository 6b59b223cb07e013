/*
 * A coin whose update only adds each frame's elapsed time to stateTime, which nothing else here
 * changes.
 */
package com.quatavia.doodlejumper.entity;

public class Coin extends MovingObject {
	public static final float COIN_WIDTH = 0.8f;
	public static final float COIN_HEIGHT = 0.8f;

	public float stateTime;

	public Coin(float x, float y) {
		super(x, y, COIN_WIDTH, COIN_HEIGHT);
	}

	public void update(float deltaTime) {
		stateTime += deltaTime;
	}
}
