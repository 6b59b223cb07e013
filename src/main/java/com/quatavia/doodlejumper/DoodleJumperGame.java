/*
 * Concrete game that opens on a loading screen; create defers to the base class, which takes that
 * first screen from getStartScreen.
 */
package com.quatavia.doodlejumper;

import com.quatavia.doodlejumper.screens.BaseScreen;
import com.quatavia.doodlejumper.screens.LoadingScreen;

public final class DoodleJumperGame extends ScreenManagedGame {
    @Override
    public final void create() {
        super.create();
    }

    @Override
    public final BaseScreen getStartScreen() {
        return new LoadingScreen(this);
    }
}
