/*
 * Base for every screen: holds the game, whose setScreen switches screens, and declares the
 * update, present, pause, resume and dispose hooks.
 */
package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.ScreenManagedGame;

public abstract class BaseScreen {
	ScreenManagedGame game;

	public BaseScreen(ScreenManagedGame game) {
		this.game = game;
	}

	public abstract void dispose();

	public abstract void pause();

	public abstract void present(float deltaTime);

	public abstract void resume();

	public abstract void update(float deltaTime);
}
