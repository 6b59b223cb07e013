package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.BackKeyAdapter;
import com.quatavia.doodlejumper.world.GameSettings;

/**
 * The back key on the options screen does what its Back button does: the pause screen when
 * reached from pause, else the main menu.
 */
final class StartGameListener extends BackKeyAdapter {

	final OptionsScreen owner;

	StartGameListener(OptionsScreen owner) {
		super();

		this.owner = owner;
	}

	@Override
	protected final void onBack() {
		if (GameSettings.isPause) {
			owner.game.setScreen( new PauseScreen( owner.game));
		} else {
			owner.game.setScreen( new MainMenuScreen( owner.game));
		}
	}

}
