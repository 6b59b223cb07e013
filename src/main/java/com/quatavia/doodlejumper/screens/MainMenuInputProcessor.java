/*
 * Back-key handler for the main menu: onBack replaces the menu with an ExitScreen built on the
 * same game.
 */
package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.BackKeyAdapter;

final class MainMenuInputProcessor extends BackKeyAdapter {

    final MainMenuScreen screen;

    MainMenuInputProcessor(final MainMenuScreen screen) {

        this.screen = screen;
    }

    @Override
    protected void onBack() {
        screen.game.setScreen(new ExitScreen(screen.game));
    }
}
