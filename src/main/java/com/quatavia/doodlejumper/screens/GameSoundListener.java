/*
 * Turns World events into sound effects: World calls the WorldListener method for each event, and
 * each method plays one fixed asset.
 */
package com.quatavia.doodlejumper.screens;

import com.badlogic.gdx.math.MathUtils;
import com.quatavia.doodlejumper.WorldListener;
import com.quatavia.doodlejumper.world.Assets;

final class GameSoundListener implements WorldListener {
	final GameScreen gameScreen;

	GameSoundListener (GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}
	
	@Override
	public final void jump () {
		Assets.playSound(Assets.jumpSound);
	}

	@Override
	public final void hit () {
		Assets.playSound(Assets.hitSound);
	}

	@Override
	public final void coin () {
		Assets.playSound(Assets.coinSound);
	}

	@Override
	public final void flyWithRocket () {
		Assets.playSound(Assets.rocketSound);
	}
	
	@Override
	public final void flyWithPropeller () {
		Assets.playSound(Assets.propellerSound);
	}

	@Override
	public final void hitSpring () {
		Assets.playSound(Assets.hitSpringSound);
	}

	@Override
	public final void hitFracturedPlatform () {
		Assets.playSound(Assets.platformBrokenSound);
	}

	@Override
	public final void shoot () {
		// MathUtils.random() returns a value in [0, 1), so each of the two shoot sounds plays half
		// the time.
		if(MathUtils.random() < 0.5f) {
			Assets.playSound(Assets.shootSound1);
		}
		else {
			Assets.playSound(Assets.shootSound2);
		}
	}

	@Override
	public final void jumpOnMonster () {
		Assets.playSound(Assets.jumpOnMonsterSound);
	}

	@Override
	public final void pulverize () {
		Assets.playSound(Assets.platformExplodingSound);
	}

	@Override
	public final void hitTrampoline () {
		Assets.playSound(Assets.hitTrampolineSound);
	}
	
	@Override
	public final void fallDown () {
		Assets.playSound(Assets.fallDownSound);
	}

	@Override
	public final void achieveCastle () {
		Assets.playSound(Assets.winSound);
	}
}
