/*
 * Back-key handler for the help screen that opens a fresh options screen.
 */
package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.BackKeyAdapter;

final class HelpInput extends BackKeyAdapter {
	final HelpScreen screen;

	HelpInput(final HelpScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	protected final void onBack() {
		this.screen.game.setScreen(new OptionsScreen(this.screen.game));
	}
}
