/*
 * Back key handler for the about screen that opens a new options screen, matching its Back button.
 */
package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.BackKeyAdapter;

final class BackToMenuListener extends BackKeyAdapter {

	final AboutScreen owner;

	BackToMenuListener(AboutScreen owner) {
		super();

		this.owner = owner;
	}

	@Override
	protected final void onBack() {
		owner.game.setScreen( new OptionsScreen( owner.game));
	}

}
