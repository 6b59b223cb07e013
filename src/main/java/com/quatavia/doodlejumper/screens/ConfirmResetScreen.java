/*
 * Asks the player to confirm clearing the high scores. The constructor sets up a fixed 320 by 480
 * world view, Yes and No tap areas that match where their images are drawn, and a back-key
 * handler. Each frame, update maps a new touch into world space and checks it against those areas,
 * and present redraws the whole page. Yes clears the scores through GameSettings. No and the back
 * key both return to the options screen without changing anything.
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

public final class ConfirmResetScreen extends BaseScreen {
	OrthographicCamera camera;
	SpriteBatch batch;
	Vector3 touchPoint;
	Rectangle yesBounds;
	Rectangle noBounds;

	public ConfirmResetScreen(ScreenManagedGame game) {
		super(game);

		// Centering a 320 by 480 camera on (160, 240) makes world x run from 0 to 320 and y from 0
		// to 480 upward, the space every rectangle and draw call here uses.
		this.camera = new OrthographicCamera(320, 480);
		this.camera.position.set(160, 240, 0);

		this.batch = new SpriteBatch();

		this.touchPoint = new Vector3();
		this.yesBounds = new Rectangle(100, 270, 138, 46);
		this.noBounds = new Rectangle(100, 220, 140, 45);

		Gdx.input.setInputProcessor(new ConfirmResetInput(this));
	}

	public void dispose() {
		this.batch.dispose();
	}

	public void pause() {
	}

	@Override
	public void present(float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		this.camera.update();

		this.batch.setProjectionMatrix(this.camera.combined);
		this.batch.enableBlending();

		this.batch.begin();
		this.batch.draw(Assets.backgroundRegion, 0, 0, 320, 480);
		this.batch.draw(Assets.topImage, 0, 380, 320, 100);
		this.batch.draw(Assets.settingsText, 200, 410, 70, 20);
		this.batch.draw(Assets.resetScoresText, 80, 330, 196, 22);
		this.batch.draw(Assets.yesMenu, 100, 270, 138, 46);
		this.batch.draw(Assets.noMenu, 100, 220, 140, 45);

		this.batch.end();

	}

	public void resume() {
	}

	@Override
	public void update(float deltaTime) {

		if (Gdx.input.justTouched()) {
			// unproject turns screen pixels, whose y grows downward, into world units with y up;
			// for example, a touch at the bottom-left corner of the display maps near (0, 0).
			this.camera.unproject(this.touchPoint.set(
					Gdx.input.getX(),
					Gdx.input.getY(), 0));

			if (Collisions.pointInRectangle(this.yesBounds,
					this.touchPoint.x, this.touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// The scores are cleared before the screen switch, so the options screen is
				// created after the reset.
				GameSettings.resetHighScores();

				this.game.setScreen(new OptionsScreen(this.game));
			} else if (Collisions.pointInRectangle(this.noBounds,
					this.touchPoint.x, this.touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				this.game.setScreen(new OptionsScreen(this.game));

			}
		}
	}
}
