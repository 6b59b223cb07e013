/*
 * Back-key handler for the high scores screen: onBack swaps in a new main menu built on the same
 * game.
 */
package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.BackKeyAdapter;

final class HighScoresInputProcessor extends BackKeyAdapter {

    final HighScoresScreen screen;

    HighScoresInputProcessor(final HighScoresScreen screen) {

        this.screen = screen;
    }

    @Override
    protected void onBack() {
        screen.game.setScreen(new MainMenuScreen(screen.game));
    }
}
