/*
 * Shows the help page: background, header, help title, help image and a Back button. It uses the
 * same fixed 320 by 480 world view as the other menus. update maps each new touch into that space;
 * a touch inside the Back area plays a click and opens the options screen. The back key does the
 * same through HelpInput.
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

public final class HelpScreen extends BaseScreen {

	OrthographicCamera camera;
	SpriteBatch batch;
	Vector3 touchPoint;
	Rectangle backBounds;

	public HelpScreen(ScreenManagedGame game) {
		super(game);

		this.camera = new OrthographicCamera(320, 480);
		this.camera.position.set(160, 240, 0);

		this.batch = new SpriteBatch();

		this.touchPoint = new Vector3();
		this.backBounds = new Rectangle(185, 20, 128, 45);

		// setInputProcessor replaces the processor installed by the previous screen, so key events
		// now reach this screen's back-key handler.
		Gdx.input.setInputProcessor(new HelpInput(this));
	}

	@Override
	public void dispose() {
		this.batch.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		// The screen is cleared first because every frame redraws the full scene, starting from
		// the background.
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		this.camera.update();

		this.batch.setProjectionMatrix(this.camera.combined);
		this.batch.enableBlending();

		this.batch.begin();
		this.batch.draw(Assets.backgroundRegion, 0, 0, 320, 480);
		this.batch.draw(Assets.topImage, 0, 380, 320, 100);

		this.batch.draw(Assets.helpText, 230, 400, 46, 24);
		this.batch.draw(Assets.helpImage, 0, 245, 320, 150);
		this.batch.draw(Assets.backMenu, 185, 20, 118, 44);
		this.batch.end();
	}

	@Override
	public void resume() {
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {
			this.camera.unproject(this.touchPoint.set(
					Gdx.input.getX(),
					Gdx.input.getY(), 0));

			if (Collisions.pointInRectangle(this.backBounds,
					this.touchPoint.x, this.touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				this.game.setScreen(new OptionsScreen(this.game));
			}
		}
	}
}
