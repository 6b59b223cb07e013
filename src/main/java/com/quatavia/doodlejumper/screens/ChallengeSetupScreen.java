/*
 * Shows the local challenge setup menu on a 320 by 480 camera and polls taps on each update.
 * Touches are unprojected into camera units and tested against two rectangles that sit where the
 * play and back images are drawn. The play button marks the next game as a challenge through
 * static flags and starts a GameScreen, and back returns to the main menu. The back key is handled
 * separately, by the input processor installed in the constructor.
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

public final class ChallengeSetupScreen extends BaseScreen {

    OrthographicCamera camera;
    SpriteBatch batch;
    Rectangle challengeButtonBounds;
    Rectangle backButtonBounds;
    Vector3 touchPoint;

    public ChallengeSetupScreen(final ScreenManagedGame game) {
        super(game);

        camera = new OrthographicCamera(320, 480);
        // Centering the camera on its viewport makes world units run from 0 to 320 and 0 to 480
        // with the origin at the bottom-left, matching the draw coordinates.
        camera.position.set(camera.viewportWidth * .5f, camera.viewportHeight * .5f, 0f);

        batch = new SpriteBatch();
        touchPoint = new Vector3();
        challengeButtonBounds = new Rectangle(100, 230, 142, 48);
        backButtonBounds = new Rectangle(185, 20, 128, 45);

        // This replaces whichever processor the previous screen installed, so the back key now
        // routes to this screen.
        Gdx.input.setInputProcessor(new ChallengeSetupInputProcessor(this));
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
            batch.draw(Assets.localChallengeText, 150, 410, 136, 20);
            batch.draw(Assets.playerText, 110, 340, 70, 20);
            batch.draw(Assets.line2, 190, 340, 18, 21);
            batch.draw(Assets.fire, 0, 300, 320, 12);
            batch.draw(Assets.ball, 60, 293, 27, 27);
            batch.draw(Assets.playMenu, 100, 230, 142, 48);
            batch.draw(Assets.backMenu, 185, 20, 118, 44);
        }
        batch.end();
    }

    @Override
    public void update(final float deltaTime) {
        if (Gdx.input.justTouched()) {
            // unproject turns the window pixel position, whose y grows downward, into the same
            // camera units the buttons are drawn in.
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f));
            if (Collisions.pointInRectangle(challengeButtonBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);

                // These statics outlive this screen, and the main menu's Play button sets
                // isChallenge back to false.
                ScoreScreen.isChallenge = true;
                GameSettings.isFirstPlay = false;
                game.setScreen(new GameScreen(game));
            } else if (Collisions.pointInRectangle(backButtonBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                game.setScreen(new MainMenuScreen(game));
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
        batch.dispose();
    }
}
