/*
 * Back-key handler for the reset-scores confirmation. It opens a fresh options screen and leaves
 * the high scores untouched.
 */
package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.BackKeyAdapter;

final class ConfirmResetInput extends BackKeyAdapter {
	final ConfirmResetScreen screen;

	ConfirmResetInput(final ConfirmResetScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	protected final void onBack() {
		this.screen.game.setScreen(new OptionsScreen(this.screen.game));
	}
}
