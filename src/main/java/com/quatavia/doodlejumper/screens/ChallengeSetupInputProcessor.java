/*
 * Back-key handler for the challenge setup screen: when onBack fires, it replaces the current
 * screen with a fresh main menu.
 */
package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.BackKeyAdapter;

final class ChallengeSetupInputProcessor extends BackKeyAdapter {

    final ChallengeSetupScreen screen;

    ChallengeSetupInputProcessor(final ChallengeSetupScreen screen) {

        this.screen = screen;
    }

    @Override
    protected void onBack() {
        screen.game.setScreen(new MainMenuScreen(screen.game));
    }
}
