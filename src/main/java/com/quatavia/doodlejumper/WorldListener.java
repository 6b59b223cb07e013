/*
 * Callbacks that World fires for game events such as jumps, pickups, hits, falls and reaching the
 * castle.
 */
package com.quatavia.doodlejumper;

public interface WorldListener {
	void jump();
	void jumpOnMonster();
	void hitSpring();
	void hitFracturedPlatform(); //碰碎的平台
	void hitTrampoline(); //蹦床
	void hit();
	void shoot();
	void coin();
	void pulverize(); //爆炸
	void flyWithPropeller(); //直升机
	void flyWithRocket(); //小火箭
	void fallDown();
	void achieveCastle();
}
