/*
 * Callback given with the main menu's recommend request; its give method has an empty body.
 */
package com.quatavia.doodlejumper.screens;

import com.quatavia.sdk.downloader.Callback;

final class RecommendCallback implements Callback {

    final MainMenuScreen screen;

    RecommendCallback(MainMenuScreen screen) {

        this.screen = screen;
    }

    @Override
    public void give() {
    }
}
