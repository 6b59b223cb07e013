/*
 * Settings menu with three on/off toggles (sound, tutorial, directional shooting) and buttons that
 * open the reset-scores confirmation, reset-game confirmation, help, about, and a back target. The
 * constructor reads the current GameSettings flags into on/off booleans and parity counters.
 * update handles one new touch per press: it flips a toggle by bumping its counter and writing the
 * result straight into GameSettings, or switches screen for a button. present picks each on or off
 * image from the same booleans, and pause saves the settings.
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

public final class OptionsScreen extends BaseScreen {
	// an even count means the option is on
	int soundToggleCount;
	int tutorialToggleCount;
	int directionalToggleCount;

	OrthographicCamera camera;
	SpriteBatch batch;
	Vector3 touchPoint;

	Rectangle resetHighScoresBounds;
	Rectangle resetGameBounds;
	Rectangle helpBounds;
	Rectangle aboutBounds;
	Rectangle backBounds;
	Rectangle soundBounds;
	Rectangle tutorialBounds;
	Rectangle directionalBounds;

	boolean soundOn;
	boolean tutorialOn;
	boolean directionalOn;

	public OptionsScreen(ScreenManagedGame game) {
		super(game);

		// These starting values are overwritten below from GameSettings, so each counter ends at 0
		// when its option is enabled and 1 when it is not.
		this.soundToggleCount = 1;
		this.tutorialToggleCount = 1;
		this.directionalToggleCount = 1;

		this.camera = new OrthographicCamera(320, 480);
		this.camera.position.set(160, 240, 0);

		this.batch = new SpriteBatch();

		this.touchPoint = new Vector3();
		this.resetHighScoresBounds = new Rectangle(90, 200, 164, 46);
		this.resetGameBounds = new Rectangle(100, 150, 138, 46);
		this.helpBounds = new Rectangle(100, 100, 130, 44);
		this.aboutBounds = new Rectangle(100, 40, 130, 54);
		this.backBounds = new Rectangle(180, 5, 128, 45);
		this.soundBounds = new Rectangle(90, 340, 164, 42);
		this.tutorialBounds = new Rectangle(90, 300, 164, 36);
		this.directionalBounds = new Rectangle(90, 257, 164, 37);
		Gdx.input.setInputProcessor(new StartGameListener(this));

		// Starting an enabled option at 0 keeps the even-means-on rule: the first tap makes the
		// counter 1, which is odd, so the option turns off.
		if (GameSettings.soundEnabled) {
			this.soundOn = true;
			this.soundToggleCount = 0;
		} else {
			this.soundOn = false;
			this.soundToggleCount = 1;

		}

		if (GameSettings.tutorialEnabled) {
			this.tutorialOn = true;
			this.tutorialToggleCount = 0;
		} else {
			this.tutorialOn = false;
			this.tutorialToggleCount = 1;

		}

		if (GameSettings.directionalShootingEnabled) {
			this.directionalOn = true;
			this.directionalToggleCount = 0;
		} else {
			this.directionalOn = false;
			this.directionalToggleCount = 1;

		}

	}

	public void dispose() {
		this.batch.dispose();
	}

	/**
	 * This screen writes toggle changes into GameSettings at once but calls GameSettings.save only
	 * here, when the screen is paused.
	 */
	public void pause() {
		GameSettings.save();

	}

	@Override
	public void present(final float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		this.camera.update();

		this.batch.setProjectionMatrix(this.camera.combined);
		this.batch.enableBlending();

		this.batch.begin();
		this.batch.draw(Assets.backgroundRegion, 0, 0, 320, 480);
		this.batch.draw(Assets.topImage, 0, 380, 320, 100);
		this.batch.draw(Assets.settingsText, 200, 410, 70, 20);
		this.batch.draw(Assets.soundText, 127, 359, 55, 26);
		// The image follows soundOn, which update recomputes on every tap in the sound area, so it
		// shows the new state on the next frame.
		if (this.soundOn) {
			this.batch.draw(Assets.onMenu, 140, 339, 32, 16);

		} else {
			this.batch.draw(Assets.offMenu, 140, 339, 32, 16);

		}

		this.batch.draw(Assets.tutorialText, 120, 316, 80, 20);
		if (this.tutorialOn) {
			this.batch.draw(Assets.onMenu, 140, 296, 32, 16);

		} else {
			this.batch.draw(Assets.offMenu, 140, 296, 32, 16);

		}

		this.batch.draw(Assets.directionalShooting, 105, 273, 176, 20);
		if (this.directionalOn) {
			this.batch.draw(Assets.onMenu, 140, 253, 32, 16);
		} else {
			this.batch.draw(Assets.offMenu, 140, 253, 32, 16);

		}

		this.batch.draw(Assets.resetHighScoresMenu, 90, 200, 182, 46);
		this.batch.draw(Assets.resetGameMenu, 100, 150, 138, 46);
		this.batch.draw(Assets.helpMenu, 100, 100, 130, 44);
		this.batch.draw(Assets.aboutMenu, 100, 40, 130, 54);
		this.batch.draw(Assets.backMenu, 180, 5, 118, 44);
		this.batch.end();
	}

	public void resume() {
	}

	public void update(final float deltaTime) {
		if (Gdx.input.justTouched()) {
			// The touch is converted from screen pixels (y down) into the 320 by 480 world space
			// that all the bounds rectangles use.
			this.camera.unproject(this.touchPoint.set(
					Gdx.input.getX(),
					Gdx.input.getY(), 0));

			// Only the first matching area in this else-if chain acts on a touch. The About area
			// (y 40 to 94) and the Back area (y 5 to 50) overlap for x between 180 and 230; About
			// is tested first, so it wins there.
			if (Collisions.pointInRectangle(this.soundBounds,
					this.touchPoint.x, this.touchPoint.y)) {
				this.soundToggleCount++;
				// Parity example: from 0 (on), a tap gives 1, which is odd, so sound turns off;
				// the next tap gives 2, which is even, so sound is on again.
				this.soundOn = this.soundToggleCount % 2 == 0;
				// The global flag changes immediately; it is only written to storage later, by
				// pause.
				if (this.soundOn) {
					GameSettings.soundEnabled = true;

				} else {
					GameSettings.soundEnabled = false;

				}
			} else if (Collisions.pointInRectangle(this.tutorialBounds,
					this.touchPoint.x, this.touchPoint.y)) {
				// Same parity scheme as sound, written into GameSettings.tutorialEnabled.
				this.tutorialToggleCount++;
				this.tutorialOn = this.tutorialToggleCount % 2 == 0;
				if (this.tutorialOn) {
					GameSettings.tutorialEnabled = true;
				} else {
					GameSettings.tutorialEnabled = false;

				}
			} else if (Collisions.pointInRectangle(this.directionalBounds,
					this.touchPoint.x, this.touchPoint.y)) {
				// Same parity scheme again, written into GameSettings.directionalShootingEnabled.
				this.directionalToggleCount++;
				this.directionalOn = this.directionalToggleCount % 2 == 0;
				if (this.directionalOn) {
					GameSettings.directionalShootingEnabled = true;

				} else {
					GameSettings.directionalShootingEnabled = false;

				}
			} else if (Collisions.pointInRectangle(this.resetHighScoresBounds,
					this.touchPoint.x, this.touchPoint.y)) {
				// Toggle taps above play no sound; each button from here down plays a click before
				// switching screens.
				Assets.playSound(Assets.clickSound);
				this.game.setScreen(new ConfirmResetScreen(this.game));
			} else if (Collisions.pointInRectangle(this.resetGameBounds,
					this.touchPoint.x, this.touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// Reset Game opens ResetConfirmScreen, a different class from the
				// ConfirmResetScreen that the high-scores button opens.
				this.game.setScreen(new ResetConfirmScreen(this.game));
			} else if (Collisions.pointInRectangle(this.helpBounds,
					this.touchPoint.x, this.touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				this.game.setScreen(new HelpScreen(this.game));
			} else if (Collisions.pointInRectangle(this.aboutBounds,
					this.touchPoint.x, this.touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				this.game.setScreen(new AboutScreen(this.game));
			} else if (Collisions.pointInRectangle(this.backBounds,
					this.touchPoint.x, this.touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				// GameSettings.isPause picks where Back goes: the pause screen when it is true,
				// otherwise the main menu.
				if (GameSettings.isPause) {
					this.game.setScreen(new PauseScreen(this.game));
				} else {
					this.game.setScreen(new MainMenuScreen(this.game));
				}
			}
		}
	}
}
