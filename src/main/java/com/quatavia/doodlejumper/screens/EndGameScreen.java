/*
 * Asks whether to abandon the running game, drawing Yes and No buttons whose tap areas match their
 * drawn rectangles. Yes opens a new main menu, clears the pause flag and ends a challenge in
 * progress. No goes back to a new pause screen, and taps outside both buttons are ignored.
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

public final class EndGameScreen extends BaseScreen {

	OrthographicCamera camera;

	SpriteBatch batch;

	Vector3 touchPoint;

	Rectangle yesBounds;

	Rectangle noBounds;

	public EndGameScreen(ScreenManagedGame game) {
		super(game);

		camera = new OrthographicCamera( 320, 480);
		camera.position.set( 160, 240, 0);

		batch = new SpriteBatch();

		touchPoint = new Vector3();
		// Same rectangles as the Yes and No images in present, so a hit is exactly a tap on the
		// drawn button.
		yesBounds = new Rectangle( 100, 300, 138, 46);
		noBounds = new Rectangle( 100, 250, 140, 45);
	}

	@Override
	public final void dispose() {
		batch.dispose();
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void present( float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClear( GL20.GL_COLOR_BUFFER_BIT);
		camera.update();

		batch.setProjectionMatrix( camera.combined);

		batch.enableBlending();
		batch.begin();

		batch.draw( Assets.backgroundRegion, 0, 0, 320, 480);
		batch.draw( Assets.simpleTopImage, 0, 380, 256, 64);
		batch.draw( Assets.endGameText, 110, 360, 116, 20);
		batch.draw( Assets.yesMenu, 100, 300, 138, 46);
		batch.draw( Assets.noMenu, 100, 250, 140, 45);

		batch.end();
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void update( float deltaTime) {
		if (Gdx.input.justTouched()) {
			camera.unproject( touchPoint.set( Gdx.input.getX(), Gdx.input.getY(), 0));

			if (Collisions.pointInRectangle( yesBounds, touchPoint.x, touchPoint.y)) {
				game.setScreen( new MainMenuScreen( game));
				// The game is abandoned rather than paused, so this flag is cleared and the
				// options screen's back handling then goes to the main menu instead of pause.
				GameSettings.isPause = false;
				// A challenge game left here ends its challenge.
				if (ScoreScreen.isChallenge) ScoreScreen.endChallenge();
			} else if (Collisions.pointInRectangle( noBounds, touchPoint.x, touchPoint.y)) {
				// No leaves the pause flag set and returns to a fresh pause screen.
				game.setScreen( new PauseScreen( game));
			}
		}
	}

}
