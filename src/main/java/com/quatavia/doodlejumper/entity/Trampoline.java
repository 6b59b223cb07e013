package com.quatavia.doodlejumper.entity;

/**
 * States: 0 idle, 1 hit (its animation then rests on the idle frame).
 */
public class Trampoline extends Item {
	public static final float TRAMPLLINE_WIDTH = 1.3f;
	public static final float TRAMPLLINE_HEIGHT = 0.65f;

	public Trampoline(float x, float y) {
		super(x, y, TRAMPLLINE_WIDTH, TRAMPLLINE_HEIGHT);
	}
}
