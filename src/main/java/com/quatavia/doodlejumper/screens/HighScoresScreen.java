/*
 * Draws the top ten local high scores as sprite digits on a 320 by 480 camera and polls taps for
 * the back button. present paints fixed rank labels 1 to 10 down the left edge. For each nonzero
 * entry in GameSettings.highscores, it also draws the score right-aligned on the same row. update
 * only watches the back rectangle, and the installed input processor handles the back key, so both
 * lead to a new main menu.
 */
package com.quatavia.doodlejumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.quatavia.doodlejumper.ScreenManagedGame;
import com.quatavia.doodlejumper.world.Assets;
import com.quatavia.doodlejumper.world.Collisions;
import com.quatavia.doodlejumper.world.GameSettings;

public final class HighScoresScreen extends BaseScreen {

    OrthographicCamera camera;
    Rectangle backButtonBounds;
    Vector3 touchPoint;
    SpriteBatch batch;

    public HighScoresScreen(ScreenManagedGame game) {
        super(game);

        camera = new OrthographicCamera(320, 480);
        camera.position.set(camera.viewportWidth * .5f, camera.viewportHeight * .5f, 0f);

        touchPoint = new Vector3();
        batch = new SpriteBatch();
        backButtonBounds = new Rectangle(190, 10, 128, 45);

        Gdx.input.setInputProcessor(new HighScoresInputProcessor(this));
    }

    @Override
    public void present(final float deltaTime) {
        final GL20 gl = Gdx.gl;
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        batch.begin();
        {
            batch.draw(Assets.backgroundRegion, 0, 0, 320, 480);
            batch.draw(Assets.topImage, 0, 380, 320, 100);
            batch.draw(Assets.localHighScoresText, 130, 410, 154, 20);

            batch.draw(Assets.one, 20, 340, 8, 18);		// 1
            batch.draw(Assets.two, 20, 310, 14, 18);	// 2
            batch.draw(Assets.three, 20, 280, 15, 18);	// 3
            batch.draw(Assets.four, 20, 250, 13, 18);	// 4
            batch.draw(Assets.five, 20, 220, 16, 18);	// 5
            batch.draw(Assets.six, 20, 190, 16, 18);	// 6
            batch.draw(Assets.seven, 20, 160, 13, 18);	// 7
            batch.draw(Assets.eight, 20, 130, 13, 18);	// 8
            batch.draw(Assets.nine, 20, 100, 14, 18);	// 9
            // Rank 10 is built from the one and zero glyphs, shifted left so the pair fits the
            // column.
            batch.draw(Assets.one, 17, 70, 8, 18);		// 1
            batch.draw(Assets.zero, 32, 70, 17, 19);	// 0

            int x;
            // y is decremented before use, so row i lands at 340 minus 30 times i, on the same
            // line as its rank label: index 0 at 340, index 9 at 70. The array must hold at least
            // ten entries.
            int y = 370;
            for (int i = 0; i < 10; i++) {
                y -= 30;
                int highscore = GameSettings.highscores[i];

                // A zero score leaves its row blank, but that row's y has already moved, so later
                // rows stay aligned.
                if (highscore == 0) {
                    continue;
                }
                final String scoreString = String.valueOf(highscore);

                // digits are drawn right-aligned, from the last one leftwards
                x = 300;
                // Each digit steps 15 units left before drawing, whatever the glyph width; for 120
                // the 0 lands at x 285, the 2 at 270 and the 1 at 255.
                for (int j = (scoreString.length() - 1); j >= 0; j--) {
                    x -= 15;
                    final char ch = scoreString.charAt(j);
                    // A character outside 0 to 9, such as a minus sign, matches no case and leaves
                    // a blank 15-unit slot.
                    switch (ch) {
                        case '1':
                            batch.draw(Assets.one, x, y, 8, 18);
                            break;
                        case '2':
                            batch.draw(Assets.two, x, y, 14, 18);
                            break;
                        case '3':
                            batch.draw(Assets.three, x, y, 15, 18);
                            break;
                        case '4':
                            batch.draw(Assets.four, x, y, 13, 18);
                            break;
                        case '5':
                            batch.draw(Assets.five, x, y, 16, 18);
                            break;
                        case '6':
                            batch.draw(Assets.six, x, y, 16, 18);
                            break;
                        case '7':
                            batch.draw(Assets.seven, x, y, 13, 18);
                            break;
                        case '8':
                            batch.draw(Assets.eight, x, y, 13, 18);
                            break;
                        case '9':
                            batch.draw(Assets.nine, x, y, 14, 18);
                            break;
                        case '0':
                            batch.draw(Assets.zero, x, y, 17, 18);
                            break;
                    }
                }
            }
            batch.draw(Assets.backMenu, 190, 10, 118, 44);
        }
        batch.end();
    }

    @Override
    public void update(final float deltaTime) {
        if (Gdx.input.justTouched()) {
            // On a 640 by 960 window, a touch at pixel (440, 940) unprojects to (220, 10), which
            // falls inside the back rectangle.
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f));
            if (Collisions.pointInRectangle(backButtonBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                game.setScreen(new MainMenuScreen(game));
                return;
            }
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Only the batch this screen created is released; the Assets regions it draws are left
        // alone.
        batch.dispose();
    }
}
