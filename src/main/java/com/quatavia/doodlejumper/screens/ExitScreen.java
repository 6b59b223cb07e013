/*
 * Confirms leaving the app with the same Yes and No layout as the end-game prompt. Each update
 * checks for a fresh touch: Yes ends the process at once, No opens a new main menu, and any other
 * tap does nothing.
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

public final class ExitScreen extends BaseScreen {

	OrthographicCamera camera;

	SpriteBatch batch;

	Vector3 touchPoint;

	Rectangle yesBounds;

	Rectangle noBounds;

	public ExitScreen(ScreenManagedGame game) {
		super(game);

		camera = new OrthographicCamera( 320, 480);
		camera.position.set( 160, 240, 0);

		batch = new SpriteBatch();

		touchPoint = new Vector3();
		// Hit rectangles equal the drawn Yes and No images at x 100, with y 300 for Yes and y 250
		// for No.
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
		batch.draw( Assets.simpleTopImage, 0, 410, 256, 64);
		batch.draw( Assets.exitGameText, 110, 350, 124, 44);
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
			// unproject turns the y-down pixel position into y-up world coordinates of the 320 by
			// 480 camera before the hit tests.
			camera.unproject( touchPoint.set( Gdx.input.getX(), Gdx.input.getY(), 0));

			if (Collisions.pointInRectangle( yesBounds, touchPoint.x, touchPoint.y)) {
				// Yes kills the Android process by its own pid, with System.exit following as a
				// second way to stop the JVM, so dispose and any later screen code are not
				// reached.
				android.os.Process.killProcess( android.os.Process.myPid());
				System.exit( 0);
			} else if (Collisions.pointInRectangle( noBounds, touchPoint.x, touchPoint.y)) {
				game.setScreen( new MainMenuScreen( game));
			}
		}
	}

}
