/*
 * Callback passed with the more-games request from the main menu; its give method does nothing.
 */
package com.quatavia.doodlejumper.screens;

import com.quatavia.sdk.downloader.Callback;

final class MoreGameCallback implements Callback {

    final MainMenuScreen screen;

    MoreGameCallback(MainMenuScreen screen) {

        this.screen = screen;
    }

    @Override
    public void give() {
    }
}
