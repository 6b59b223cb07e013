/*
 * Shows the pause menu over a plain background and sends each tap on a menu rectangle to resume,
 * options or end-game. Resuming takes back the GameScreen that was stored before the switch, so
 * the round carries on where it stopped.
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

public final class PauseScreen extends BaseScreen {
	SpriteBatch batch;
	OrthographicCamera camera;
	Rectangle resumeBounds;
	Rectangle settingBounds;
	Rectangle endGameBounds;
	Vector3 touchPoint;

	public PauseScreen (ScreenManagedGame game) {
		super(game);
		
		camera = new OrthographicCamera(320, 480);
		camera.position.set(160, 240, 0);
		
		batch = new SpriteBatch();
		touchPoint = new Vector3();
		
		// Hit areas in the same 320x480 units as the menu images drawn in present.
		resumeBounds = new Rectangle(90, 320, 170, 50);
		settingBounds = new Rectangle(100, 270, 140, 45);
		endGameBounds = new Rectangle(100, 220, 150, 48);
		
		// Replaces the game's input processor, so the back key is handled by PauseBackListener
		// while this screen is shown.
		Gdx.input.setInputProcessor(new PauseBackListener(this));
	}

	/**
	 * Relies on a screen having been stored through saveGameScreen first, as GameScreen does
	 * before it switches here.
	 */
	final void resumeGame() {						
		BaseScreen screen = game.getSaveGameScreen();
		// resume() runs before setScreen, so GameScreen is already back to GAME_RUNNING on its
		// first update and does not go straight back to pausing.
		screen.resume();
		game.setScreen(screen);
		GameSettings.isPause = false;
	}

	@Override
	public final void dispose () {
		batch.dispose();
	}

	@Override
	public final void pause () {
		
	}

	@Override
	public final void present (float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
				
		// draw simple background image
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		batch.draw(Assets.backgroundRegion, 0, 0, 320, 480);
		batch.draw(Assets.simpleTopImage, 0, 380, 256, 64);
		batch.draw(Assets.pauseText, 235, 385, 46, 24);
		batch.draw(Assets.resumeGameMenu, 90, 320, 180, 50);
		batch.draw(Assets.settingMenu, 100, 270, 140, 45);
		batch.draw(Assets.endGameMenu, 100, 220, 150, 48);		
		batch.end();
	}

	@Override
	public final void resume () {
	}

	@Override
	public final void update (float deltaTime) {
		if(Gdx.input.justTouched()) {			
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// The else-if chain means one tap triggers at most one menu action.
			if(Collisions.pointInRectangle(resumeBounds, touchPoint.x, touchPoint.y)) {				
				resumeGame();				
			}
			else if(Collisions.pointInRectangle(settingBounds, touchPoint.x, touchPoint.y)){
				game.setScreen(new OptionsScreen(game));
			}
			else if(Collisions.pointInRectangle(endGameBounds, touchPoint.x, touchPoint.y)){
				game.setScreen(new EndGameScreen(game));				
			}			
		}				
	}
}
