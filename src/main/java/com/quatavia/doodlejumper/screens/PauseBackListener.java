/*
 * Makes the back key on the pause menu do the same as tapping Resume.
 */
package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.BackKeyAdapter;

final class PauseBackListener extends BackKeyAdapter {
	final PauseScreen pauseScreen;

	PauseBackListener (PauseScreen pauseScreen) {
		this.pauseScreen = pauseScreen;
	}
	
	@Override
	protected final void onBack () {
		pauseScreen.resumeGame();
	}
}
