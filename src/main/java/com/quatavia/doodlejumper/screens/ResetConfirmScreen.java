/*
 * Asks the player to confirm a reset of the saved game properties, on a 320 by 480 camera. update
 * polls taps against the yes and no rectangles, which match where their images are drawn. Yes
 * calls GameSettings.resetGameProperties before returning to the options screen, while no returns
 * without changes. The back key, through the installed input processor, also returns to options
 * without resetting.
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

public final class ResetConfirmScreen extends BaseScreen {

    OrthographicCamera camera;
    SpriteBatch batch;
    Rectangle yesButtonBounds;
    Rectangle noButtonBounds;
    Vector3 touchPoint;

    public ResetConfirmScreen(final ScreenManagedGame game) {
        super(game);

        camera = new OrthographicCamera(320, 480);
        camera.position.set(camera.viewportWidth * .5f, camera.viewportHeight * .5f, 0f);

        batch = new SpriteBatch();
        touchPoint = new Vector3();
        yesButtonBounds = new Rectangle(100, 270, 138, 46);
        // The two rectangles span y 270 to 316 and 220 to 265, so no tap can hit both.
        noButtonBounds = new Rectangle(100, 220, 140, 45);

        // Installing this processor replaces the previous one, so the back key answers here.
        Gdx.input.setInputProcessor(new ResetConfirmInputProcessor(this));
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
            batch.draw(Assets.settingsText, 200, 410, 70, 20);
            batch.draw(Assets.resetGameText, 105, 330, 134, 30);
            batch.draw(Assets.yesMenu, 100, 270, 138, 46);
            batch.draw(Assets.noMenu, 100, 220, 140, 45);
        }
        batch.end();
    }

    @Override
    public void update(final float deltaTime) {
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f));
            if (Collisions.pointInRectangle(yesButtonBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // The reset runs before the new OptionsScreen is built, so that screen is
                // constructed after the properties change.
                GameSettings.resetGameProperties();
                game.setScreen(new OptionsScreen(game));
            } else if (Collisions.pointInRectangle(noButtonBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                game.setScreen(new OptionsScreen(game));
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
