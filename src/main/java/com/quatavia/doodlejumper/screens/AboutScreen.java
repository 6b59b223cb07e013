/*
 * Shows the about page over the shared background and waits for a tap on the Back image. The tap,
 * like the back key handled by its listener, replaces this screen with a new options screen. Each
 * update polls for a fresh touch, and present redraws the fixed 320 by 480 layout.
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

public final class AboutScreen extends BaseScreen {

	OrthographicCamera camera;

	SpriteBatch batch;

	Vector3 touchPoint;

	Rectangle backBounds;

	public AboutScreen(ScreenManagedGame game) {
		super(game);

		// A 320 by 480 view centred at (160, 240) puts world (0, 0) at the bottom-left, so draw
		// and hit coordinates are in layout pixels.
		camera = new OrthographicCamera( 320, 480);
		camera.position.set( 160, 240, 0);

		batch = new SpriteBatch();

		touchPoint = new Vector3();
		// Tap area for the Back image drawn at (185, 20, 118, 44); it spans x 190 to 318 and y 20
		// to 65.
		backBounds = new Rectangle( 190, 20, 128, 45);

		Gdx.input.setInputProcessor( new BackToMenuListener(this));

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
		batch.draw( Assets.topImage, 0, 380, 320, 100);
		batch.draw( Assets.aboutText, 210, 410, 50, 25);
		batch.draw( Assets.aboutImage, 0, 100, 320, 270);
		batch.draw( Assets.backMenu, 185, 20, 118, 44);

		batch.end();

	}

	@Override
	public final void resume() {
	}

	@Override
	public final void update( float deltaTime) {
		if (Gdx.input.justTouched()) {
			camera.unproject( touchPoint.set( Gdx.input.getX(), Gdx.input.getY(), 0));

			if (Collisions.pointInRectangle( backBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound( Assets.clickSound);
				game.setScreen( new OptionsScreen( game));
				return;
			}
		}

	}

}
