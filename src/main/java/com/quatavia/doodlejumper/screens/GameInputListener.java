package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.BackKeyAdapter;

/**
 * The back key pauses a running game, as the pause button does: GameScreen.update then saves the
 * game and opens PauseScreen. On tutorial pages and result panels it does nothing.
 */
final class GameInputListener extends BackKeyAdapter {
	final GameScreen screen;

	GameInputListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	protected final void onBack() {
		if (screen.state == GameScreen.GAME_RUNNING) screen.state = GameScreen.GAME_PAUSED;
	}
}
