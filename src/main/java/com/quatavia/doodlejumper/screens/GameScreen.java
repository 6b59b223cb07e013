/*
 * Runs one round of play: a state number picks what each frame updates and draws, moving from the
 * tutorial pages (5 to 7) to running, then to paused, won or over. While running, update feeds
 * keyboard or accelerometer input into World, copies its score into the shared scoreString and
 * reads the world's state to end the round. present draws the world through WorldRenderer and then
 * overlays the top bar, buttons and score digits for the current state with the same 320x480
 * camera. Pausing stores this screen on the game and opens PauseScreen, whose resume later calls
 * resume() here before showing this screen again.
 */
package com.quatavia.doodlejumper.screens;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.quatavia.doodlejumper.ScreenManagedGame;
import com.quatavia.doodlejumper.World;
import com.quatavia.doodlejumper.WorldListener;
import com.quatavia.doodlejumper.WorldRenderer;
import com.quatavia.doodlejumper.world.Assets;
import com.quatavia.doodlejumper.world.Collisions;
import com.quatavia.doodlejumper.world.GameSettings;

public final class GameScreen extends BaseScreen {
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int GAME_WON = 3;
	static final int GAME_OVER = 4;
		
	SpriteBatch batch;
	OrthographicCamera camera;
	Rectangle playButtonBounds;
	Rectangle intro1NextBounds;
	Rectangle intro2NextBounds;
	Rectangle intro3NextBounds;
	Rectangle pauseButtonBounds;	
	Rectangle playAgainBounds;
	Rectangle menuBounds;
	/**
	 * Static, so it outlives this screen; the end-of-round code parses it back to an int for
	 * ScoreScreen.scoreList.
	 */
	public static String scoreString;
	Vector3 touchPoint;
	/**
	 * Holds one of the four GAME_ constants or a tutorial page number; update and present both
	 * switch on it.
	 */
	int state;		
	World world;
	WorldRenderer renderer;
	WorldListener eventListener;
	/**
	 * Last world score copied into scoreString, so the string is only rebuilt when the score
	 * changes.
	 */
	int displayedScore;
	Rectangle settingButtonBounds;

	public GameScreen (ScreenManagedGame game) {
		super(game);
		
		// states 5 to 7 are the tutorial pages
		if(GameSettings.isFirstPlay && GameSettings.tutorialEnabled)
			this.state = 5;
		else
			this.state = GAME_RUNNING;
			
		// A 320x480 view centred at (160, 240) puts the origin at the bottom-left, so every
		// rectangle and draw call below is in these fixed units whatever the screen size.
		camera = new OrthographicCamera(320, 480);
		camera.position.set(160, 240, 0);
		
		touchPoint = new Vector3();
		batch = new SpriteBatch();		
		Gdx.input.setInputProcessor(new GameInputListener(this));
		
		eventListener = new GameSoundListener(this);
		world = new World(eventListener);
		renderer = new WorldRenderer(batch, world);		

		// Each rectangle is the hit area for an image drawn at about the same place in present;
		// moving one without the other makes taps miss the button.
		pauseButtonBounds = new Rectangle(286, 448, 26, 22);
		playButtonBounds = new Rectangle(64, 240, 192, 36);
		settingButtonBounds = new Rectangle(64, 204, 192, 36);
		intro1NextBounds = new Rectangle(110, 100, 105, 40);
		intro2NextBounds = new Rectangle(110, 180, 105, 35);
		intro3NextBounds = new Rectangle(110, 160, 105, 35);
		
		playAgainBounds = new Rectangle(75, 180, 176, 48);
		menuBounds = new Rectangle(160, 120, 136, 46); 
		displayedScore = 0;
		GameScreen.scoreString = "0";
	}	
	
	/**
	 * Called every frame once a round is won or lost.
	 */
	private void handleGameOverInput(){						
		// In challenge mode there is no results overlay: control goes straight to ScoreScreen and
		// this round's score is appended to its list.
		if(ScoreScreen.isChallenge) {
			game.setScreen(new ScoreScreen(game));
			ScoreScreen.scoreList.add(Integer.parseInt(GameScreen.scoreString));
		}
		else if(Gdx.input.justTouched()) {
			// unproject turns window pixels (y down) into the camera's 320x480 units (y up), which
			// is what the bounds use.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if(Collisions.pointInRectangle(menuBounds, touchPoint.x, touchPoint.y)) {				
				Assets.playSound(Assets.clickSound);
				game.setScreen(new MainMenuScreen(game));				
			}
			else if(Collisions.pointInRectangle(playAgainBounds, touchPoint.x, touchPoint.y)) {				
				Assets.playSound(Assets.clickSound);
				state = GAME_RUNNING;
				// A new GameScreen starts a new World with score 0; its constructor picks the
				// tutorial again only if isFirstPlay and tutorialEnabled are both still set.
				game.setScreen(new GameScreen(game));				
			}
		}
	}
			
	/**
	 * Draws a number as digit images on a fixed 15-unit pitch, shifting before each glyph, so "42"
	 * at startX 10 puts '4' at x 25 and '2' at x 40. Characters other than '0' to '9' still take
	 * up a slot but draw nothing.
	 */
	private void drawScoreText(String text, int startX, int topY) {		
		for(int i = 0; i < text.length(); i++) {
			startX += 15;
							
				switch(text.charAt(i)) {
					case '0':
						batch.draw(Assets.zero, startX, topY, 17, 18);
						break;
					case '1':
						batch.draw(Assets.one, startX, topY, 8, 18);
						break;
					case '2':
						batch.draw(Assets.two, startX, topY, 14, 18);
						break;
					case '3':
						batch.draw(Assets.three, startX, topY, 15, 18);
						break;
					case '4':
						batch.draw(Assets.four, startX, topY, 13, 18);
						break;						
					case '5':
						batch.draw(Assets.five, startX, topY, 16, 18);
						break;
					case '6':
						batch.draw(Assets.six, startX, topY, 16, 18);
						break;
					case '7':
						batch.draw(Assets.seven, startX, topY, 13, 18);						
						break;
					case '8':
						batch.draw(Assets.eight, startX, topY, 13, 18);
						break;
					case '9':
						batch.draw(Assets.nine, startX, topY, 14, 18);
						break;	
				}	
		}				
	}
	
	private void drawTopBar(){
		batch.draw(Assets.gameTopImage, 0, 446, 320, 37);
		batch.draw(Assets.gamePauseMenu, 286, 448, 26, 22);		
	}
	
	/**
	 * Unlike drawTopBar, this draws the score and leaves the pause icon out.
	 */
	private void drawTopBarWithScore(){
		batch.draw(Assets.gameTopImage, 0, 446, 320, 37);
		this.drawScoreText(GameScreen.scoreString, 10, 448);		
	}

	@Override
	public final void dispose () {
	}

	@Override
	public final void pause () {
		// A system pause only affects a running round; the next update then hands over to
		// PauseScreen.
		if (state == GAME_RUNNING) state = GAME_PAUSED;
	}

	@Override
	public final void present (float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The world is drawn first so that the HUD batch below is layered on top of it.
		renderer.render();		
				
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();					
		switch (state) {
			case GAME_RUNNING:				
				this.drawTopBarWithScore();				
				batch.draw(Assets.gamePauseMenu, 286, 448, 26, 22);				
				break;
			// Nothing extra is drawn here, since update switches to PauseScreen on the next frame.
			case GAME_PAUSED:						
				break;
			case GAME_WON:
				if(!ScoreScreen.isChallenge) {
					this.drawTopBarWithScore();
					// Finishing a round clears the first-play flag, so the next GameScreen skips
					// the tutorial pages.
					GameSettings.isFirstPlay = false;
										
					batch.draw(Assets.gamePassedText, 60, 360, 212, 70);
					batch.draw(Assets.yourScoreText, 65, 320, 110, 30);
					this.drawScoreText(GameScreen.scoreString, 170, 325);
					batch.draw(Assets.highestScoreText, 60, 290, 135, 24);
					// The best score comes from highscores[0], so that array must have at least
					// one entry.
					this.drawScoreText(String.valueOf(GameSettings.highscores[0]), 180, 290);
					
					batch.draw(Assets.playAgainMenu, 75, 180, 180, 46);
					batch.draw(Assets.menuMenu, 160, 120, 140, 44);
				}
				break;
			case GAME_OVER:				
				if(!ScoreScreen.isChallenge) {
					this.drawTopBarWithScore();
					GameSettings.isFirstPlay = false;
					
					batch.draw(Assets.gameOverText, 60, 360, 220, 70);
					batch.draw(Assets.yourScoreText, 65, 320, 110, 30);
					this.drawScoreText(GameScreen.scoreString, 170, 325);
					batch.draw(Assets.highestScoreText, 60, 290, 135, 24);
					this.drawScoreText(String.valueOf(GameSettings.highscores[0]), 180, 290);
							
					batch.draw(Assets.playAgainMenu, 75, 180, 180, 46);
					batch.draw(Assets.menuMenu, 160, 120, 140, 44);					
				}
				break;
			case 5:
				batch.draw(Assets.introduct1, 5, 100, 310, 290);
				this.drawTopBar();
				break;
			case 6:
				batch.draw(Assets.introduct2, 0, 180, 320, 95);
				this.drawTopBar();
				break;
			case 7:
				batch.draw(Assets.introduct3, 0, 160, 320, 145);
				this.drawTopBar();
				break;
		}						
		batch.end();
	}

	@Override
	public final void resume () {
		// Only a paused game runs again; tutorial pages and results stay as they were.
		if (state == GAME_PAUSED) state = GAME_RUNNING;
	}

	@Override
	public final void update (float deltaTime) {
		// Capping the step at 0.1 seconds stops one long frame (for example after a stall) from
		// moving the world a large distance in a single update.
		if (deltaTime > 0.1f) deltaTime = 0.1f;
		
		switch (state) {
			case GAME_RUNNING:
				if(Gdx.input.justTouched()){
					camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					if(Collisions.pointInRectangle(pauseButtonBounds, touchPoint.x, touchPoint.y)) {
						Assets.playSound(Assets.clickSound);
						state = GAME_PAUSED;
						// Returning here leaves the world unchanged on the frame the pause button
						// is tapped.
						return;
					}
				}
				
				if (Gdx.app.getType() == ApplicationType.Android) {
					world.update(deltaTime, Gdx.input.getAccelerometerX(), Gdx.input.justTouched());
				} else {
					float accel = 0;
					// Left gives +5 and right gives -5. When both are held, right wins because it
					// is assigned last.
					if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) accel = 5f;
					if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) accel = -5f;
					// On the desktop, shooting is true on every frame while UP is held; on Android
					// it is true only on a new touch.
					boolean shoot = Gdx.input.isKeyPressed(Input.Keys.UP);
					world.update(deltaTime, accel, shoot);
				}
									
				if (world.score != displayedScore) {
					displayedScore = world.score;
					GameScreen.scoreString = String.valueOf(displayedScore);
				}
								
				// world state 1: level passed
				if(world.state == World.WORLD_STATE_NEXT_LEVEL){
					state = GAME_WON;
					GameSettings.addScore(displayedScore);
					GameSettings.save();
				}
				
				// world state 2: game over
				if(world.state == World.WORLD_STATE_GAME_OVER){
					state = GAME_OVER;		
					GameScreen.scoreString = String.valueOf(displayedScore);			
					// A lost round is saved only if it at least equals highscores[9], the tenth
					// entry, so the array must have ten entries.
					if(displayedScore >= GameSettings.highscores[9]){
						GameSettings.addScore(displayedScore);
						GameSettings.save();
					}					
				}
								
				break;
				
			case GAME_PAUSED:
				this.state = GAME_PAUSED;				
				GameSettings.isPause = true;
				// The screen has to be stored before the switch so that PauseScreen.resumeGame can
				// fetch it and bring it back.
				game.saveGameScreen(this);
				game.setScreen(new PauseScreen(game));
				break;
			
			case GAME_WON:
				handleGameOverInput();
				break;
			
			case GAME_OVER:
				handleGameOverInput();								
				break;
			
			// Each tutorial page only advances when its own Next area is tapped; page 7 leads to
			// GAME_RUNNING.
			case 5:
				if(Gdx.input.justTouched()){
					camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					if(Collisions.pointInRectangle(intro1NextBounds, touchPoint.x, touchPoint.y)) {						
						Assets.playSound(Assets.clickSound);
						state = 6;
					}
				}
				break;
					
				case 6:
					if(Gdx.input.justTouched()){
						camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
						if(Collisions.pointInRectangle(intro2NextBounds, touchPoint.x, touchPoint.y)) {						
							Assets.playSound(Assets.clickSound);
							state = 7;
						}
					}
					break;
					
				case 7:
					if(Gdx.input.justTouched()){
						camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
						if(Collisions.pointInRectangle(intro3NextBounds, touchPoint.x, touchPoint.y)) {						
							Assets.playSound(Assets.clickSound);
							state = GAME_RUNNING;
						}
					}
					break;
		}		
	}	
}
