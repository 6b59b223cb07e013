package com.quatavia.doodlejumper.entity;

/**
 * How an item moves with its platform. One instance serves every item, so it keeps no state of
 * its own: the direction lives in the item's velocity.
 */
public interface MovementStrategy {
	void move(MovingObject o, float deltaTime);
}
