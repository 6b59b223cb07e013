/*
 * Back-key handler for the reset confirmation: onBack returns to a new OptionsScreen and leaves
 * the saved game properties untouched.
 */
package com.quatavia.doodlejumper.screens;

import com.quatavia.doodlejumper.BackKeyAdapter;

final class ResetConfirmInputProcessor extends BackKeyAdapter {

    final ResetConfirmScreen screen;

    ResetConfirmInputProcessor(final ResetConfirmScreen screen) {

        this.screen = screen;
    }

    @Override
    protected void onBack() {
        screen.game.setScreen(new OptionsScreen(screen.game));
    }
}
