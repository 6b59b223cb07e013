package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.BackKeyAdapter;

/**
 * The back key on the options screen goes to the main menu.
 */
final class StartGameListener extends BackKeyAdapter {

	final OptionsScreen owner;

	StartGameListener(OptionsScreen owner) {
		super();

		this.owner = owner;
	}

	@Override
	protected final void onBack() {
		owner.game.setScreen( new MainMenuScreen( owner.game));
	}

}
