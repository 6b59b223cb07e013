/*
 * Runs the main menu on a 10 by 15 unit camera. It draws the menu images, animates a doodle
 * bouncing on a fixed platform beside a moving UFO, and routes taps to other screens or to SDK
 * actions. Each update first tests a tap against the button rectangles in a fixed order and
 * returns as soon as one matches, so the animation is not stepped on the frame that leaves the
 * menu. Otherwise it advances the doodle and UFO and bounces the doodle when its bounds overlap
 * the platform. An ad is shown when the screen is built and hidden on dispose.
 */
package com.quatavia.doodlejumper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.quatavia.doodlejumper.Animation;
import com.quatavia.doodlejumper.ScreenManagedGame;
import com.quatavia.doodlejumper.entity.Doodle;
import com.quatavia.doodlejumper.entity.MovingPlatform;
import com.quatavia.doodlejumper.entity.Platform;
import com.quatavia.doodlejumper.world.Assets;
import com.quatavia.doodlejumper.world.Collisions;
import com.quatavia.doodlejumper.world.GameSettings;
import com.quatavia.doodlejumper.world.PlatformTypes;
import com.quatavia.sdk.SdkFacade;

public final class MainMenuScreen extends BaseScreen {

    public static boolean isChallenging = false;
    OrthographicCamera camera;
    SpriteBatch batch;
    Rectangle playButtonBounds;
    Rectangle challengeButtonBounds;
    Rectangle scoresButtonBounds;
    Rectangle optionsButtonBounds;
    Rectangle recommendButtonBounds;
    Rectangle moreGameButtonBounds;
    Vector3 touchPoint;
    Platform platform;
    Doodle doodle;
    MovingPlatform ufo;
    /**
     * Counts Play taps for the life of the class, across menu instances, so only the first tap
     * marks a first play.
     */
    static int playCount = 0;

    public MainMenuScreen(final ScreenManagedGame game) {
        super(game);

        camera = new OrthographicCamera(10, 15);
        camera.position.set(camera.viewportWidth * .5f, camera.viewportHeight * .5f, 0f);

        batch = new SpriteBatch();
        playButtonBounds = new Rectangle(1.2f, 10, 4.5f, 1.5f);
        challengeButtonBounds = new Rectangle(2.5f, 7.7f, 4.5f, 1.5f);
        scoresButtonBounds = new Rectangle(5.2f, 5.2f, 4.5f, 1.5f);
        optionsButtonBounds = new Rectangle(4.5f, 3.2f, 3.5f, 1.5f);
        recommendButtonBounds = new Rectangle(7.6f, 12.6f, 2.4f, 2.4f);
        moreGameButtonBounds = new Rectangle(5.0f, 1.5f, 4.5f, 1.5f);
        touchPoint = new Vector3();

        platform = new Platform(PlatformTypes.getPlatformType(PlatformTypes.NORMAL_PLATFORM), 1.0f, 2.0f);
        doodle = new Doodle(1f, 5f);
        ufo = new MovingPlatform(7, 9);

        Gdx.input.setInputProcessor(new MainMenuInputProcessor(this));

        // The static flag makes initMoreGame run once per process, while showAD below runs for
        // every new menu. The casts need the Android backend.
        if (GameSettings.isFirstInitMoreGame) {
            GameSettings.isFirstInitMoreGame = false;
            SdkFacade.initMoreGame((AndroidApplication) Gdx.app);
        }

        SdkFacade.showAD((AndroidApplication) Gdx.app);
    }

    @Override
    public void present(final float deltaTime) {
        final GL20 gl = Gdx.gl;
        gl.glClearColor(1.0f, 0.0f, 0.0f, 1.0f);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        batch.begin();
        {
            batch.draw(Assets.mainBackgroundRegion, 0, 0, 10, 15);
            batch.draw(Assets.playMenu, 1.2f, 10, 4.44f, 1.5f);
            batch.draw(Assets.challengeMenu, 2.5f, 7.7f, 4.7f, 1.44f);
            batch.draw(Assets.scoresMenu, 5.2f, 5.2f, 4.5f, 1.5f);
            batch.draw(Assets.optionsMenu, 4.5f, 3.2f, 3.66f, 1.56f);
            batch.draw(Assets.moreButton, 5.0f, 1.5f, 4.7f, 1.44f);
            batch.draw(Assets.sharedLebel, 7.6f, 12.7f, 2.4f, 2.4f);

            // This is the default frame for any doodle state other than 0 or 1.
            TextureRegion animation = Assets.doodleFall.getKeyFrame(0.2f, Animation.ANIMATION_NONLOOPING);

            switch (doodle.state) {
                case 0:
                    animation = Assets.doodleJump.getKeyFrame(doodle.stateTime, Animation.ANIMATION_NONLOOPING);
                    break;
                case 1:
                    animation = Assets.doodleFall.getKeyFrame(doodle.stateTime, Animation.ANIMATION_NONLOOPING);
                    break;
            }

            batch.draw(animation, doodle.position.x, doodle.position.y - 0.4f, 1.8f, 1.5f);
            batch.draw(Assets.platformGreen, 1.2f, 2, 2, 0.5f);

            // States other than 1 and 2 draw no UFO; state 1 draws the short sprite raised by 2.8
            // units.
            switch (ufo.state) {
                case 1:
                    batch.draw(Assets.ufo1, ufo.position.x, ufo.position.y + 2.8f, 2.5f, 1.2f);
                    break;
                case 2:
                    batch.draw(Assets.ufo2, ufo.position.x, ufo.position.y, 2.5f, 4f);
                    break;
            }
        }
        batch.end();
    }

    @Override
    public void update(final float deltaTime) {
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f));
            if (Collisions.pointInRectangle(playButtonBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);

                // On the first tap playCount goes from 0 to 1 and isFirstPlay becomes true; any
                // later tap gives 2 or more and false.
                playCount++;
                if (playCount == 1) {
                    GameSettings.isFirstPlay = true;
                } else {
                    GameSettings.isFirstPlay = false;
                }

                ScoreScreen.isChallenge = false;
                game.setScreen(new GameScreen(game));
                return;
            }

            if (Collisions.pointInRectangle(challengeButtonBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);

                // Only when both static flags are set does the challenge button jump to the
                // ScoreScreen; otherwise it opens the setup screen.
                if (isChallenging && ScoreScreen.isFirstPlayer) {
                    game.setScreen(new ScoreScreen(game));
                } else {
                    game.setScreen(new ChallengeSetupScreen(game));
                }
                return;
            }

            if (Collisions.pointInRectangle(scoresButtonBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                game.setScreen(new HighScoresScreen(game));
                return;
            }

            if (Collisions.pointInRectangle(optionsButtonBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                game.setScreen(new OptionsScreen(game));
                return;
            }

            if (Collisions.pointInRectangle(recommendButtonBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // The recommend and more-games actions leave the menu in place and pass callbacks
                // holding this screen.
                SdkFacade.recommend((AndroidApplication) Gdx.app, new RecommendCallback(this));
                return;
            }

            if (Collisions.pointInRectangle(moreGameButtonBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                SdkFacade.moreGame((AndroidApplication) Gdx.app, new MoreGameCallback(this));
                return;
            }
        }

        // a long frame gap is replaced by a small fixed step
        float delta = deltaTime;
        // A gap over 0.05 s becomes 0.01 s, so a 0.3 s stall moves the doodle and UFO only as far
        // as a short frame would.
        if (delta > .05f) {
            delta = .01f;
        }
        doodle.update(delta, false);
        ufo.update(delta);

        // Overlap with the platform's bounds triggers the bounce and the jump sound on the same
        // frame.
        if (Collisions.overlapRectangles(doodle.bounds, platform.bounds)) {
            doodle.hitPlatformForMainMenu();
            Assets.playSound(Assets.jumpSound);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Hides the ad shown in the constructor before releasing the batch.
        SdkFacade.hideAD();
        batch.dispose();
    }
}
