/*
 * Shows scores after a round and drives a two-player challenge through static state shared with
 * other screens. scoreList holds the round's scores, isFirstPlayer and clickIndex track whose turn
 * comes next, and MainMenuScreen.isChallenging is also set here. Menu returns to a new main menu
 * and, after the second player, ends the challenge; Next starts a new game screen and flips the
 * turn state.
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

import java.util.ArrayList;
import java.util.List;

public final class ScoreScreen extends BaseScreen {

	public static boolean isFirstPlayer = true;

	/**
	 * Read by the end-game screen's Yes path to decide whether the challenge must be ended.
	 */
	public static boolean isChallenge = false;

	/**
	 * Counts Next taps; its parity decides whether the next round is the second player's or starts
	 * a fresh pair.
	 */
	public static int clickIndex = 0;

	/**
	 * present reads index 0 on every frame and index 1 for the second player, so the list must
	 * hold that many entries before this screen is shown.
	 */
	public static List scoreList = new ArrayList();

	/**
	 * Ends the challenge: the menu's Challenge opens setup, and the next round counts from its
	 * first player.
	 */
	static void endChallenge() {
		scoreList.clear();
		isFirstPlayer = true;
		MainMenuScreen.isChallenging = false;
		clickIndex = 0;
	}

	OrthographicCamera camera;

	SpriteBatch batch;

	Vector3 touchPoint;

	Rectangle playAgainBounds;

	Rectangle nextBounds;

	public ScoreScreen(ScreenManagedGame game) {
		super(game);

		camera = new OrthographicCamera( 320, 480);
		camera.position.set( 160, 240, 0);

		batch = new SpriteBatch();

		touchPoint = new Vector3();
		playAgainBounds = new Rectangle( 90, 380, 140, 46);
		nextBounds = new Rectangle( 70, 330, 180, 45);
		MainMenuScreen.isChallenging = true;
	}

	/**
	 * Characters outside 0 to 9 draw nothing but still take a 12 pixel slot in the callers, so a
	 * '-' leaves a gap.
	 */
	private static void drawDigit( char scoreDigit, SpriteBatch batch, int x, int y) {

		switch (scoreDigit) {
		case '0':
			batch.draw( Assets.playerNo0, x, y, 15, 14);
			break;
		case '1':
			batch.draw( Assets.playerNo1, x, y, 13, 14);
			break;
		case '2':
			batch.draw( Assets.playerNo2, x, y, 14, 15);
			break;
		case '3':
			batch.draw( Assets.playerNo3, x, y, 13, 13);
			break;
		case '4':
			batch.draw( Assets.playerNo4, x, y, 14, 13);
			break;
		case '5':
			batch.draw( Assets.playerNo5, x, y, 14, 13);
			break;
		case '6':
			batch.draw( Assets.playerNo6, x, y, 12, 12);
			break;
		case '7':
			batch.draw( Assets.playerNo7, x, y, 12, 12);
			break;
		case '8':
			batch.draw( Assets.playerNo8, x, y, 12, 13);
			break;
		case '9':
			batch.draw( Assets.playerNo9, x, y, 12, 13);
			break;
		default:
			break;
		}
	}

	/**
	 * Right-aligns at x 300 by walking from the last character and stepping 12 before each draw:
	 * 305 puts 5 at 288, 0 at 276 and 3 at 264.
	 */
	private void drawScoreRight(String score, int y) {
		int x = 300;
		for (int i = score.length() - 1; i >= 0; i--) {
			char c = score.charAt(i);
			x -= 12;
			drawDigit( c, this.batch, x, y);
		}
	}

	private void drawScoreLeft( String score, int x, int y) {
		for (int i = 0; i < score.length(); i++) {
			char c = score.charAt(i);
			// x moves before the first draw, so digits start 12 past the given x: 42 at x 10 lands
			// at 22 and 34.
			x += 12;
			drawDigit( c, this.batch, x, y);
		}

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

		batch.draw( Assets.menuMenu, 90, 380, 140, 44);// 菜单按钮
		batch.draw( Assets.nextPlayerMenu, 70, 330, 180, 45);// 再玩一次

		if (isFirstPlayer) {
			batch.draw( Assets.gameTopImage, 0, 446, 320, 37);// 小得分背景
			batch.draw( Assets.playerText, 210, 453, 70, 20);// 玩家

			batch.draw( Assets.line1, 290, 453, 18, 19);
			// 得分
			drawScoreLeft( String.valueOf( scoreList.get( 0)), 10, 453);

			batch.draw( Assets.yourScoreText, 70, 295, 110, 30);// 得分
			drawScoreLeft( String.valueOf( scoreList.get( 0)), 170, 300);
		} else {
			batch.draw( Assets.topImage, 0, 380, 320, 100);
			batch.draw( Assets.winnerText, 80, 300, 67, 18);
		}
		// 第一个玩家分数
		batch.draw( Assets.line1, 30, 260, 18, 19);

		drawScoreRight( String.valueOf( scoreList.get( 0)), 260);

		batch.draw( Assets.line2, 30, 230, 18, 21);

		if (!isFirstPlayer && MainMenuScreen.isChallenging) {
			// 第二个玩家分数
			drawScoreRight( String.valueOf( scoreList.get( 1)), 230);
		}

		batch.end();

	}

	@Override
	public final void resume() {
	}

	@Override
	public final void update( float deltaTime) {
		if (Gdx.input.justTouched()) {

			camera.unproject( touchPoint.set( Gdx.input.getX(), Gdx.input.getY(), 0));

			if (Collisions.pointInRectangle( playAgainBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound( Assets.clickSound);
				game.setScreen( new MainMenuScreen( game));
				if (!isFirstPlayer) {
					endChallenge();
				}
				return;
			}

			if (Collisions.pointInRectangle( nextBounds, touchPoint.x, touchPoint.y)) {
				Assets.playSound( Assets.clickSound);
				game.setScreen( new GameScreen( game));

				// new GameScreen is evaluated before these flags change, so its constructor sees
				// the previous turn state. The first Next makes clickIndex 1, which is odd, so the
				// next round is the second player's; the second makes it 2, which is even and
				// clears the scores for a new pair.
				clickIndex++;
				if ((clickIndex) % 2 == 0) {
					MainMenuScreen.isChallenging = true;
					isFirstPlayer = true;
					scoreList.clear();
				} else {
					MainMenuScreen.isChallenging = false;
					isFirstPlayer = false;
				}
			}
		}
	}

}
