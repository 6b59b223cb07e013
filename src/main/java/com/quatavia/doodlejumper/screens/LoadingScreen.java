/*
 * Plays an intro animation of three logo tiles, then loads settings and game assets and opens the
 * main menu. The constructor picks zh or en from the default locale, and that choice selects the
 * tile layouts, textures and draw sizes. update moves the tiles in sequence and sets loaded once
 * all three report state 1; present then draws, runs the loads and switches screens. Both textures
 * belong to this screen and are released in dispose.
 */
package com.quatavia.doodlejumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quatavia.doodlejumper.ScreenManagedGame;
import com.quatavia.doodlejumper.entity.BoundedMover;
import com.quatavia.doodlejumper.world.Assets;
import com.quatavia.doodlejumper.world.GameSettings;

import java.util.Locale;

public final class LoadingScreen extends BaseScreen {

	boolean loaded;

	String language;

	OrthographicCamera camera;

	SpriteBatch batch;

	BoundedMover titleTile;

	BoundedMover leftTile;

	BoundedMover rightTile;

	Texture backTexture;

	TextureRegion backRegion;

	Texture tilesTexture;

	TextureRegion titleRegion;

	TextureRegion leftRegion;

	TextureRegion rightRegion;

	public LoadingScreen(ScreenManagedGame game) {
		super(game);

		this.loaded = false;

		// Only a default locale whose display language is exactly 中文 gives zh; every other locale
		// falls back to en.
		this.language = "中文".equals( Locale.getDefault().getDisplayLanguage()) ? "zh" : "en";

		// Set on the class before the three movers below are constructed.
		BoundedMover.lang = this.language;

		// A 10 by 15 unit view keeps the 2:3 shape of the 320 by 480 background, so one unit is 32
		// pixels.
		this.camera = new OrthographicCamera( 10, 15);
		this.camera.position.set( 5, 7.5f, 0);

		this.batch = new SpriteBatch();

		if ("zh".equals( language)) {
			// The third and fourth constructor arguments equal the draw sizes used in present, for
			// example 9 by 3 for the zh title, so a layout change must update both places.
			this.titleTile = new BoundedMover( 0.5f, 20, 9, 3, 0.5f, 9, 0, -10);
			this.leftTile = new BoundedMover( -6, 3.5f, 4, 3.5f, 0.3f, 3.5f, 10, 0);
			this.rightTile = new BoundedMover( 14, 2.5f, 4, 4.5f, 5.5f, 2.5f, -10, 0);

			this.backTexture = Assets.loadTexture( "img/bck.png");
			this.backRegion = new TextureRegion( this.backTexture, 0, 0, 320, 480);

			this.tilesTexture = Assets.loadTexture( "img/" + language + "/logo-tiles.png");
			this.titleRegion = new TextureRegion( this.tilesTexture, 100, 170, 280, 100);
			this.leftRegion = new TextureRegion( this.tilesTexture, 80, 330, 130, 110);
			this.rightRegion = new TextureRegion( this.tilesTexture, 260, 300, 140, 150);
		} else {
			this.titleTile = new BoundedMover( 0.3f, 18, 9, 4, 0.3f, 11, 0, -10);
			this.leftTile = new BoundedMover( 0.3f, 15, 5.6f, 7, 0.3f, 3, 0, -10);
			this.rightTile = new BoundedMover( 6, 15, 3.44f, 6.56f, 6, 3, 0, -10);

			this.backTexture = Assets.loadTexture( "img/en/logo-back.png");
			this.backRegion = new TextureRegion( this.backTexture, 0, 0, 320, 480);

			this.tilesTexture = Assets.loadTexture( "img/" + language + "/logo-tiles.png");
			this.titleRegion = new TextureRegion( this.tilesTexture, 100, 50, 300, 130);
			this.leftRegion = new TextureRegion( this.tilesTexture, 90, 180, 180, 220);
			this.rightRegion = new TextureRegion( this.tilesTexture, 280, 240, 110, 210);
		}
		this.loaded = false;
	}

	@Override
	public final void dispose() {
		backTexture.dispose();
		tilesTexture.dispose();
		batch.dispose();
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void present( float deltaTime) {
		GL20 gl = Gdx.gl;

		// The red clear colour is hidden by the background drawn next, which fills the whole view.
		gl.glClearColor( 1, 0, 0, 1);
		gl.glClear( GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix( camera.combined);

		batch.enableBlending();
		batch.begin();

		batch.draw( backRegion, 0, 0, 10, 15);

		if ("zh".equals( language)) {
			batch.draw( leftRegion, leftTile.position.x, leftTile.position.y, 4, 3.5f);
			batch.draw( rightRegion, rightTile.position.x, rightTile.position.y, 4, 4.5f);
			batch.draw( titleRegion, titleTile.position.x, titleTile.position.y, 9, 3);
		} else {
			batch.draw( leftRegion, leftTile.position.x, leftTile.position.y, 5.6f, 7);
			batch.draw( rightRegion, rightTile.position.x, rightTile.position.y, 3.44f, 6.56f);
			batch.draw( titleRegion, titleTile.position.x, titleTile.position.y, 9, 4);
		}

		batch.end();

		if (loaded) {
			GameSettings.load();
			Assets.load( language);
			game.setScreen( new MainMenuScreen( game));
		}

	}

	@Override
	public final void resume() {
	}

	@Override
	public final void update( float deltaTime) {
		float dt = deltaTime;

		// Frames longer than 0.05 s advance the tiles by a fixed 0.01 s instead, so a 0.2 s frame
		// moves them as if only 0.01 s had passed.
		if (deltaTime > 0.05) dt = 0.01f;

		leftTile.update( dt);

		// The right tile waits until the left one reaches state 1, and the title below waits for
		// the right one, giving a left, right, title sequence.
		if (leftTile.state == 1) {
			rightTile.update( dt);
		}

		if (rightTile.state == 1) {
			titleTile.update( dt);
		}

		if (leftTile.state == 1 && rightTile.state == 1 && titleTile.state == 1) {
			loaded = true;
		}

	}

}
