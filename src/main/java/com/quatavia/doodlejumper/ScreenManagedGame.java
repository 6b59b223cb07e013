/*
 * Routes the libGDX application callbacks to a single current screen. Each frame it updates and
 * then presents that screen with the frame delta, and pause, resume and dispose go to it as well.
 * Subclasses supply the first screen, which create installs; savedScreen is only a holder that
 * callers set and read.
 */
package com.quatavia.doodlejumper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.quatavia.doodlejumper.screens.BaseScreen;

public abstract class ScreenManagedGame implements ApplicationListener {
    BaseScreen currentScreen;
    BaseScreen savedScreen;

    @Override
    public void create() {
        currentScreen = getStartScreen();
    }

    @Override
    public void resume() {
        currentScreen.resume();
    }

    @Override
    public void pause() {
        currentScreen.pause();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void render() {
        currentScreen.update(
                Gdx.graphics.getDeltaTime());
        currentScreen.present(
                Gdx.graphics.getDeltaTime());
    }

    public void saveGameScreen(BaseScreen newScreen) {
        savedScreen = newScreen;
    }

    public abstract BaseScreen getStartScreen();

    public BaseScreen getSaveGameScreen() {
        return savedScreen;
    }

    public void setScreen(BaseScreen newScreen) {
        // Needs create to have run, since currentScreen is null before then; the outgoing screen
        // is paused and disposed, and the new one is not resumed here.
        currentScreen.pause();
        currentScreen.dispose();

        currentScreen = newScreen;
    }

    @Override
    public void dispose() {
        currentScreen.dispose();
    }
}
