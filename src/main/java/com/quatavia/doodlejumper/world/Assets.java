/*
 * Keeps the game's textures, texture regions, Animation objects, sounds and a font as public
 * static fields that other code reads directly. load(theme) fills them in one pass: it loads menu
 * and button images from a theme folder and sprite sheets from the fixed img/ folder, then cuts
 * pixel rectangles out of them as TextureRegion objects. Some regions are grouped into Animation
 * objects. A region keeps a reference to its Texture, so load always creates a texture before any
 * region cut from it. Until load runs, each field holds null; playSound then plays one of the
 * loaded sounds only while the sound setting is on.
 */
package com.quatavia.doodlejumper.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.quatavia.doodlejumper.Animation;

/**
 * องค์ประกอบ ​​Assets เพื่อใช้ในการ 
 * เพลง, พื้นผิว, ภูมิภาค ฯลฯ
 */ 
public final class Assets {
    /**
     * Whole image files kept as GPU textures. They are null until load assigns them. The button
     * textures come from the theme folder, while background comes from the shared img/ folder.
     */
    public static Texture mainBackground;
    public static Texture background;
    public static Texture button1;
    public static Texture button2;
    public static Texture button5;
    public static Texture button6;
    public static Texture button8;
    public static Texture button4;
    public static Texture button7;
    public static Texture button9;
    public static Texture button10;
    public static Texture button11;
    public static Texture button12;
    public static Texture button13;
    /**
     * The shared sprite sheet from img/. Monsters, the one..zero digits, platforms, coin, spring,
     * trampoline, squirrel, dragon, hole, rocket and UFO regions are all cut from it.
     */
    public static Texture gameOrigTiles;    
    /**
     * The theme's scores_buttons.png sheet. Text labels, the playerNo digits, line1, line2, fire,
     * ball and several end-of-game buttons are cut from it.
     */
    public static Texture scoresAndButtons;
    
    /**
     * Each region is a rectangle (x, y, width, height in pixels, measured from the texture's
     * top-left corner) inside one of the textures above. A region is usable only while its source
     * texture stays loaded.
     */
    public static TextureRegion mainBackgroundRegion;
    public static TextureRegion backgroundRegion;
    public static TextureRegion topImage;
    public static TextureRegion scoresTopImage;
    public static TextureRegion simpleTopImage;
    public static TextureRegion gameTopImage;
    
    /**
     * line1 and line2 are small neighbouring icons on scoresAndButtons. fire is a 320-wide,
     * 12-high strip from the same sheet.
     */
    public static TextureRegion line1;
    public static TextureRegion line2;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion fire;
    
    public static com.badlogic.gdx.graphics.g2d.TextureRegion endGameText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion exitGameText;
    
    /**
     * Menu button regions come from several button textures. For example, playMenu is cut from
     * button9 at (184, 243), while challengeMenu and scoresMenu come from button1 in the same
     * column, 52 pixels apart vertically.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion challengeMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion scoresMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion optionsMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion helpMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion resumeGameMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion endGameMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion resetGameMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion backMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion moreButton;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion gamePauseMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playOnMenu;
    
    /**
     * Each introduct region is cut from its own image in the theme folder. That Texture is
     * reachable only through the region.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion introduct1;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion introduct2;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion introduct3;
    
    /**
     * helpImage and aboutImage are 320 wide, cut from button12 and button13. They are 150 and 270
     * pixels high.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion helpImage;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion aboutImage;
    
    public static com.badlogic.gdx.graphics.g2d.TextureRegion aboutMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion sharedMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion yesMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion noMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion resetHighScoresMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion settingMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion nextPlayerMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playAgainMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion menuMenu;
    
    /**
     * sharedLebel is an 78x80 area of button1. soundText comes from button4, resetScoresText from
     * button10 and resetGameText from button11.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion sharedLebel;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion soundText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion resetScoresText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion resetGameText;
    
    /**
     * onMenu and offMenu are 32x16 regions taken from the top-left of their own image files.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion onMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion offMenu;
    /**
     * monsterR and monsterL are neighbouring 41x52 frames on gameOrigTiles. monsterL starts at x
     * 165, which is 124 + 41.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion monsterR;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion monsterL;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion projectile;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion rocket;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion hole;
    /**
     * holeAnimation mixes three frames from holes.png with the hole region from gameOrigTiles, so
     * hole must already be assigned when it is built.
     */
    public static Animation holeAnimation;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion ufo1;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion ufo2;
    
    //tabl score
    public static com.badlogic.gdx.graphics.g2d.TextureRegion ball;
    /**
     * These text and button regions for the score table are all cut from scoresAndButtons.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion scoresAndStatsText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion localHighScoresText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion localChallengeText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion highScoreMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion onLineScoresMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion statsMenu;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion aboutText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion helpText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion pauseText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion settingsText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion winnerText;
    
    public static com.badlogic.gdx.graphics.g2d.TextureRegion tutorialText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion directionalShooting;
    
    /**
     * gameOverText, yourScoreText, highestScoreText, playAgainButton and menuButton come from
     * scoresAndButtons. gamePassedText is cut from button1.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion gameOverText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion gamePassedText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion yourScoreText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion highestScoreText;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion menuButton;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playAgainButton;
    
    //game player
    public static Texture propellerItems;
    /**
     * propeller covers the top-left 64x64 tile of propellerItems. This is the same area as the
     * first frame of propellerAnimation.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion propeller;
    public static Animation propellerAnimation;
    /**
     * shieldTexture holds three 96x96 shield frames side by side. They feed the shieldRegion
     * Animation, while the separate shield region is cut from gameOrigTiles.
     */
    public static Texture shieldTexture;
    public static Animation shieldRegion;
    /**
     * spring holds two frames from gameOrigTiles: a 20x30 frame at y 114 followed by a 20x14 frame
     * at y 94.
     */
    public static Animation spring;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion castle;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion shield;
    public static Animation coinAnim;
    
    /**
     * The player animations. doodleJump, doodleFall and doodleShooting use separate 64x64 image
     * files. doodleRocket, doodlePropeller and doodleRatation use horizontal strips of 64-pixel
     * frames.
     */
    public static Animation doodleJump;
    public static Animation doodleFall;
    public static Animation doodleShooting;
    public static Animation doodleRocket;
    public static Animation doodlePropeller;
    public static Animation doodleTrampoline;
    public static Animation star;
    public static Animation doodleRatation;
    
    /**
     * squirrelFly has five 80x46 frames and evilDragon has five frames, all taken from
     * gameOrigTiles.
     */
    public static Animation squirrelFly;
    public static Animation evilDragon;
    
    /**
     * The source sheet for projectile. Only its top-left 16x16 tile is cut out.
     */
    public static Texture projectileTiles;
    
    //PLatform
    public static com.badlogic.gdx.graphics.g2d.TextureRegion platformGreen;
    /**
     * The four platform colours are stacked in gameOrigTiles as 60x16 rows at y 0, 18, 36 and 54.
     * Each row starts 18 pixels below the one above it.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion platformBlue;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion platformBlack;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion platformWhite;
    
    /**
     * platformBreaked has four 64-wide frames whose height grows: 16, 20, 26 and 30.
     * platformYellow has eight 60-wide frames.
     */
    public static Animation platformBreaked;
    public static Animation platformYellow;    
    
    //Chifra
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playerText;
    /**
     * Small digit glyphs cut from scoresAndButtons, mostly along y 353, each 12 to 15 pixels wide.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playerNo1;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playerNo2;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playerNo3;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playerNo4;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playerNo5;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playerNo6;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playerNo7;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playerNo8;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playerNo9;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion playerNo0;
    
    /**
     * A second set of digits cut from gameOrigTiles, in two rows at y 203 and y 222, with zero
     * alone at y 239.
     */
    public static com.badlogic.gdx.graphics.g2d.TextureRegion one;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion two;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion three;    
    public static com.badlogic.gdx.graphics.g2d.TextureRegion four;    
    public static com.badlogic.gdx.graphics.g2d.TextureRegion five;    
    public static com.badlogic.gdx.graphics.g2d.TextureRegion six;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion seven;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion eight;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion nine;
    public static com.badlogic.gdx.graphics.g2d.TextureRegion zero;
    
    //fonts
    public static com.badlogic.gdx.graphics.g2d.BitmapFont font;
    
    //Sound
    public static com.badlogic.gdx.audio.Sound jumpSound;
    /**
     * Sound effects created by load from the internal sounds folder. They stay null until load
     * runs, so playSound must not be given one before then.
     */
    public static com.badlogic.gdx.audio.Sound hitSpringSound;
    public static com.badlogic.gdx.audio.Sound hitTrampolineSound;
    public static com.badlogic.gdx.audio.Sound hitSound;
    public static com.badlogic.gdx.audio.Sound coinSound;
    public static com.badlogic.gdx.audio.Sound fallDownSound;
    public static com.badlogic.gdx.audio.Sound platformExplodingSound;
    public static com.badlogic.gdx.audio.Sound platformBrokenSound;
    public static com.badlogic.gdx.audio.Sound clickSound;
    public static com.badlogic.gdx.audio.Sound shootSound1;
    public static com.badlogic.gdx.audio.Sound shootSound2;
    public static com.badlogic.gdx.audio.Sound propellerSound;
    public static com.badlogic.gdx.audio.Sound rocketSound;
    public static com.badlogic.gdx.audio.Sound jumpOnMonsterSound;
    public static com.badlogic.gdx.audio.Sound winSound;

    /**
     * Resolves filePath inside the application's internal files and builds a new Texture from it.
     * It needs a running libGDX graphics context, so it can only be called after the application
     * has started. Each call creates a separate Texture, even for a path that was loaded before. A
     * missing or unreadable file makes the Texture constructor throw, which stops load partway
     * through.
     */
    public static Texture loadTexture(String filePath) {
        return new Texture(Gdx.files.internal(filePath));
    }

    //Load Assets
    public static void load(String theme){
        // Theme-specific images are read from this folder. For example, theme "t" gives
        // img/t/main_menu2.png and img/t/button1.png. Paths written as "img/" + "/name" skip the
        // theme, so every theme shares those files.
        String imageFolder = "img/" + theme;
        
        //images initial screen
        mainBackground = loadTexture(imageFolder + "/main_menu2.png");
        // The background is built from the fixed img/ prefix rather than imageFolder.
        background = loadTexture("img/" + "/bck.png");
        //shield
        shieldTexture = loadTexture("img/" + "/shield.png");
        // The shield frames sit side by side at x 0, 96 and 192, each 96x96. The regions are
        // passed to Animation in that order, right after shieldTexture is loaded.
        shieldRegion = new Animation(0.2f, new com.badlogic.gdx.graphics.g2d.TextureRegion(shieldTexture, 0, 0, 96, 96), new com.badlogic.gdx.graphics.g2d.TextureRegion(shieldTexture, 96, 0, 96, 96), new com.badlogic.gdx.graphics.g2d.TextureRegion(shieldTexture, 192, 0, 96, 96));
        // Both background regions take the 320x480 area starting at the top-left corner of their
        // textures.
        mainBackgroundRegion = new com.badlogic.gdx.graphics.g2d.TextureRegion(mainBackground, 0, 0, 320, 480);
        backgroundRegion = new com.badlogic.gdx.graphics.g2d.TextureRegion(background, 0, 0, 320, 480);
        
        //Menu button
        button1 = loadTexture(imageFolder + "/button1.png");
        button2 = loadTexture(imageFolder + "/button2.png"); 
        button4 = loadTexture(imageFolder + "/button4.png");
        button5 = loadTexture(imageFolder + "/button5.png"); 
        button6 = loadTexture(imageFolder + "/button6.png"); 
        button7 = loadTexture(imageFolder + "/button7.png");
        button8 = loadTexture(imageFolder + "/button8.png");
        button9 = loadTexture(imageFolder + "/button9.png");
        button10 = loadTexture(imageFolder + "/button10.png");
        button11 = loadTexture(imageFolder + "/button11.png");
        button12 = loadTexture(imageFolder + "/button12.png");
        button13 = loadTexture(imageFolder + "/button13.png");
        
        // Loaded once and shared by most game-object regions below, so it must stay before the
        // first of them (monsterR).
        gameOrigTiles = loadTexture("img/" + "/game-tiles.png");
        
        monsterR = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 124 , 185,41,52);
        monsterL = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 165 , 185,41,52);

        
        // The digits one through five run along y 203, each 18 high. one spans x 293 to 300 (8
        // wide), so two starts at 301.
        one = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 293 , 203,8  , 18);
        two = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 301 , 203,14 , 18);
        three = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 316 , 203,15 , 18);
        four = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 330 , 203,13 , 18);
        five = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 342 , 203,16 , 18);
        // six through nine form a second row at y 222, starting again at x 293. zero sits below
        // them at y 239 and is 19 high instead of 18.
        six = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 293 , 222,16 , 18);
        seven = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 309 , 222,13 , 18);
        eight = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 323 , 222,13 , 18);
        nine = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 336 , 222,14 , 18);
        zero = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 293 , 239,17 , 19);
        
        
        // playMenu is the only main-menu button taken from button9. The rest of this group share x
        // 153 on button1 and differ only in y and size.
        playMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button9, 184, 243 , 142, 48);
        challengeMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button1, 153, 172 , 150, 46);
        scoresMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button1, 153, 224 , 150, 46);
        optionsMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button1, 153, 276 , 117, 50);
        sharedMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button1, 153, 326 , 110, 54);
        moreButton = new com.badlogic.gdx.graphics.g2d.TextureRegion(button1, 153, 120 , 150, 46);
        sharedLebel = new com.badlogic.gdx.graphics.g2d.TextureRegion(button1, 150, 26 , 78, 80);
        
        // The score-menu buttons from button2. Three of them share x 166 and step down the sheet
        // at y 140, 190 and 242.
        highScoreMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button2 , 166,140,150,44);  
        onLineScoresMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button2 , 166,190,156,48);
        statsMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button2 , 166,242,110,45);
        backMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button2 , 152,276,118,44);
        
        // Settings labels and reset buttons from button4. Three small labels sit at x 160, 25 or
        // 30 pixels apart vertically, followed by two 46-high buttons.
        soundText = new com.badlogic.gdx.graphics.g2d.TextureRegion(button4, 160, 150 , 55, 26);
        tutorialText = new com.badlogic.gdx.graphics.g2d.TextureRegion(button4, 160, 180 , 80, 20);
        directionalShooting = new com.badlogic.gdx.graphics.g2d.TextureRegion(button4, 160, 205 , 176, 20);     
        resetHighScoresMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button4, 145, 244 , 182, 46);        
        resetGameMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button4, 156, 304 , 138, 46);
        
        // Help and about buttons from button5, both 130 wide at x 195.
        helpMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button5, 195, 207 , 130, 44);
        aboutMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button5, 195, 268 , 130, 54);
        
        // The yes/no confirmation buttons and their prompt text from button10.
        yesMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button10, 164, 190 , 138, 46);        
        noMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button10, 162, 250 , 140, 45);
        resetScoresText = new com.badlogic.gdx.graphics.g2d.TextureRegion(button10, 170, 148 , 196, 22);

        // The only region cut from button11.
        resetGameText = new com.badlogic.gdx.graphics.g2d.TextureRegion(button11, 200, 170 , 134, 30);        
        
        // The 320-wide header and help images. scoresTopImage comes from button10, helpImage and
        // topImage from button12, and aboutImage from button13.
        scoresTopImage = new com.badlogic.gdx.graphics.g2d.TextureRegion(button10, 140, 330 , 320, 100);
        helpImage = new com.badlogic.gdx.graphics.g2d.TextureRegion(button12, 100, 130 , 320, 150);
        aboutImage = new com.badlogic.gdx.graphics.g2d.TextureRegion(button13, 120, 120 , 320, 270);
        topImage = new com.badlogic.gdx.graphics.g2d.TextureRegion(button12, 90, 340 , 320, 100);
        
        // scoresAndButtons must load here, before the regions that follow are cut from it.
        scoresAndButtons = loadTexture(imageFolder + "/scores_buttons.png");
        
        // Title labels for the about, scores, settings, local scores, challenge and help screens.
        aboutText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 50, 45 , 56, 25);
        scoresAndStatsText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 51, 85 , 131, 17);
        localHighScoresText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 52, 235 , 154, 20);
        settingsText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 52, 162 , 70, 20);
        localChallengeText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 52, 273 , 136, 20);
        helpText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 144, 12 , 46, 24);
        
        // The one-argument TextureRegion constructor covers the whole of doodle-jump.png, so no
        // coordinates are needed.
        simpleTopImage = new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture(imageFolder + "/doodle-jump.png"));
        pauseText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 144, 44 , 46, 24);
        
        // Pause-menu buttons from button6, stacked at y 190, 260 and 335.
        resumeGameMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button6, 160, 190 , 180, 50);        
        endGameMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button6, 170, 260 , 150, 48);
        settingMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button6, 170, 335 , 140, 45);

        // Confirmation texts for ending and exiting the game, both at (194, 160) on button7 and
        // button8.
        endGameText = new com.badlogic.gdx.graphics.g2d.TextureRegion(button7, 194, 160 , 116, 20);        
        exitGameText = new com.badlogic.gdx.graphics.g2d.TextureRegion(button8, 194, 160 , 124, 44);
        
        // The small 26x22 pause icon and a 320x37 header strip, both from button9, which was
        // loaded earlier.
        gamePauseMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(button9, 134, 187 , 26, 22);
        gameTopImage = new com.badlogic.gdx.graphics.g2d.TextureRegion(button9, 107, 103 , 320, 37);
        
        // Each intro image texture is loaded inline and kept only through the region cut from it.
        introduct1 = new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture(imageFolder + "/introduct1.png"), 110, 140 , 310, 290);
        introduct2 = new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture(imageFolder + "/introduct2.png"), 90, 320 , 320, 95);
        introduct3 = new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture(imageFolder + "/introduct3.png"), 90, 270 , 320, 145);
        
        // A 320-wide strip, 12 pixels high, used as fire, and a 27x27 ball icon, both from
        // scoresAndButtons.
        fire = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 165, 448 , 320, 12);
        ball = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 52, 434 , 27, 27);
        playerText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 50, 314 , 70, 20);  
        
        // The playerNo digits run left to right near y 353. For example, playerNo1 spans x 52 to
        // 64 (13 wide), and playerNo2 starts at 66.
        playerNo1 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 52, 353 , 13, 14);
        playerNo2 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 66, 352 , 14, 15);
        playerNo3 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 79, 353 , 13, 13);        
        playerNo4 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 91, 353 , 14, 13);  
        playerNo5 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 105, 353, 14, 13);
        playerNo6 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 119, 354 , 12, 12);
        playerNo7 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 133, 354 , 12, 12);
        playerNo8 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 145, 353 , 12, 13);
        playerNo9 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 158, 353 , 12, 13);
        playerNo0 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 170, 353 , 15, 14);
        // Two neighbouring 18-wide icons at x 52 and 72 on scoresAndButtons.
        line1 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 52, 386 , 18, 19);
        line2 = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 72, 385 , 18, 21);
        
        // End-of-round buttons from the right-hand column of scoresAndButtons, starting at x 276.
        menuMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 276, 12 , 140, 44);
        
        // playAgainMenu and nextPlayerMenu are both 180 wide at x 276, with y 182 and 124.
        playAgainMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 276, 182 , 180, 46);
        nextPlayerMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 276, 124 , 180, 45);
        
        // A 67x18 label at the top-left area of scoresAndButtons.
        winnerText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 52, 12 , 67, 18);
        
        // Each on/off image is loaded inline, and only its top-left 32x16 area is used.
        onMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture(imageFolder + "/on-button.png"), 0, 0, 32, 16);    
        offMenu = new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture(imageFolder + "/off-button.png"), 0, 0, 32, 16);
        
        // The game-over screen parts. All of them except gamePassedText come from scoresAndButtons
        // at x 260 to 280.
        gameOverText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 260, 340 , 220, 70);
        gamePassedText = new com.badlogic.gdx.graphics.g2d.TextureRegion(button1, 160, 390 , 212, 70);
        yourScoreText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 280, 300 , 110, 30);
        highestScoreText = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 280, 274 , 135, 24);
        playAgainButton = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 280, 200 , 176, 48);
        menuButton = new com.badlogic.gdx.graphics.g2d.TextureRegion(scoresAndButtons, 280, 44 , 136, 46);     
        // The spring frames are passed taller first: the 20x30 frame at y 114, then the 20x14
        // frame at y 94.
        spring = new Animation(0.1f, new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 465, 114, 20, 30), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 465, 94, 20, 14));        
        
        // The castle image is loaded inline from img/, and its top-left 128x128 area is used.
        castle = new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture("img/" + "/chengbao.png"), 0, 0, 128, 128);
        // A 34x36 shield icon from gameOrigTiles, separate from the shieldRegion Animation.
        shield = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 296, 304, 34, 36);    
        // The five coin frames sit side by side at y 264. Each begins where the previous one ends:
        // 632 + 46 = 678, 678 + 34 = 712, 712 + 16 = 728, and 728 + 32 = 760.
        coinAnim = new Animation(0.2f, new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 632, 264, 46, 48), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 678, 264, 34, 48), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 712, 264, 16, 48), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 728, 265, 32, 48), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 760, 264, 46, 48));
        
        // doodleJump uses two separate files: lik-right-odskok.png first, then lik-right.png, each
        // cropped to 64x64.
        doodleJump = new Animation(0.2f, new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture("img/" + "/lik-right-odskok.png"), 0, 0, 64, 64),  new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture("img/" + "/lik-right.png"), 0, 0, 64, 64));     
        // doodleFall has a single frame. It loads lik-right.png again, creating a second Texture
        // for the same file.
        doodleFall = new Animation(0.2f, new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture("img/" + "/lik-right.png"), 0, 0, 64, 64));     
        
        //star
        Texture starsAtlas = loadTexture("img/" + "/starts.png");
        // Three 128x128 star frames at x 0, 128 and 256 of starts.png.
        star = new Animation(0.2f, new com.badlogic.gdx.graphics.g2d.TextureRegion(starsAtlas, 0, 0, 128, 128), new com.badlogic.gdx.graphics.g2d.TextureRegion(starsAtlas, 128, 0, 128, 128),  new com.badlogic.gdx.graphics.g2d.TextureRegion(starsAtlas, 256, 0, 128, 128));     
        
        //propeller
        Texture propellersAtlas = loadTexture("img/" + "/propellers.png");
        // The first column of propellers.png is 65 wide (x 0 to 64), so the 64-wide frames start
        // at 65. The next ones start at 65 + 64 = 129 and 129 + 64 = 193.
        com.badlogic.gdx.graphics.g2d.TextureRegion propellerRegion1 = new com.badlogic.gdx.graphics.g2d.TextureRegion(propellersAtlas, 65, 0, 64, 64), propellerRegion2 = new com.badlogic.gdx.graphics.g2d.TextureRegion(propellersAtlas, 129, 0, 64 , 64), propellerRegion3 = new com.badlogic.gdx.graphics.g2d.TextureRegion(propellersAtlas, 193, 0, 64,64);        
        // The frames are passed in the order 1, 2, 3, 2, 3, followed by a copy of the 65-wide
        // first column. That makes six regions in total.
        doodlePropeller = new Animation(0.5f, propellerRegion1, propellerRegion2, propellerRegion3, propellerRegion2, propellerRegion3, new com.badlogic.gdx.graphics.g2d.TextureRegion(new com.badlogic.gdx.graphics.g2d.TextureRegion(propellersAtlas, 0, 0, 65, 64)));
        
        //rockets
        Texture rocketAtlas = loadTexture("img/" + "/rockets.png");        
        // Nine 64-wide rocket frames step by 64 from x 65 to x 577, followed by the 65-wide column
        // at x 0. That makes ten regions in total.
        doodleRocket = new Animation(0.4f, new com.badlogic.gdx.graphics.g2d.TextureRegion(rocketAtlas, 65, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(rocketAtlas, 129, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(rocketAtlas, 193, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(rocketAtlas, 257, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(rocketAtlas, 321, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(rocketAtlas, 385, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(rocketAtlas, 449, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(rocketAtlas, 513, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(rocketAtlas, 577, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(rocketAtlas, 0, 0, 65, 64));
        
        // Two 38x20 trampoline frames side by side at x 210 and 248 of gameOrigTiles.
        doodleTrampoline = new Animation(0.1f, new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 210, 92, 38, 20), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 248, 92, 38, 20));        
        
        //hole
        hole = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 295, 50, 70, 65);
        // holes.png is loaded after hole is assigned, so the last frame of holeAnimation below is
        // already set.
        Texture holesAtlas = loadTexture("img/" + "/holes.png");
        // Three 64x64 frames from holes.png at x 0, 64 and 128, followed by the 70x65 hole region
        // from gameOrigTiles. That makes four regions drawn from two textures.
        holeAnimation =  new Animation(0.2f, new com.badlogic.gdx.graphics.g2d.TextureRegion(holesAtlas, 0, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(holesAtlas, 64, 0, 64, 64),  new com.badlogic.gdx.graphics.g2d.TextureRegion(holesAtlas, 128, 0, 64, 64), hole);
        
        // Single-frame rocket and two UFO regions from gameOrigTiles.
        rocket = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 258, 263, 27, 40);       
        ufo1 = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 495, 205, 85, 40);  
        ufo2 = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 490, 81, 80, 125);  
        // The two shooting frames come from two separate files, each cropped to 64x64.
        doodleShooting = new Animation(0.2f, new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture("img/" + "/lik-puca.png"), 0, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(loadTexture("img/" + "/lik-puca-odskok.png"), 0, 0, 64, 64));
        // projectile is the top-left 16x16 tile of this sheet.
        projectileTiles = loadTexture("img/" + "/projectile-tiles.png");
        projectile = new com.badlogic.gdx.graphics.g2d.TextureRegion(projectileTiles, 0, 0, 16, 16);
        
        // propellerItems keeps the whole sheet in a field, because both propeller and the split
        // below read from it.
        propellerItems = loadTexture("img/" + "/propeller@2x.png");
        propeller = new com.badlogic.gdx.graphics.g2d.TextureRegion(propellerItems, 0, 0, 64, 64);
        
        //propeller motion 
        com.badlogic.gdx.graphics.g2d.TextureRegion[][] propellersTmp = com.badlogic.gdx.graphics.g2d.TextureRegion.split(propellerItems, 64, 64);
        // split returns rows of 64x64 tiles indexed [row][column]. The sheet must be at least
        // 128x128, or reading [1][1] throws an array index error.
        com.badlogic.gdx.graphics.g2d.TextureRegion[] propellers = new com.badlogic.gdx.graphics.g2d.TextureRegion[4];
        int index = 0;
        // The tiles are copied in row order: top-left, top-right, bottom-left, bottom-right. index
        // ends at 4, which fills the array exactly.
        propellers[index++] = propellersTmp[0][0];
        propellers[index++] = propellersTmp[0][1];
        propellers[index++] = propellersTmp[1][0];
        propellers[index++] = propellersTmp[1][1];
        // The four tiles go to Animation as one array, in the order collected above.
        propellerAnimation = new Animation(0.2f, propellers);
        
        //Ratation
        Texture ratationAtlas = loadTexture("img/" + "/ratation.png");        
        // Seven 64-wide rotation frames step by 64 from x 64 to x 448. The area at x 0 of
        // ratation.png is not used.
        doodleRatation = new Animation(0.1f, new com.badlogic.gdx.graphics.g2d.TextureRegion(ratationAtlas, 64, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(ratationAtlas, 128, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(ratationAtlas, 192, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(ratationAtlas, 256, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(ratationAtlas, 320, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(ratationAtlas, 384, 0, 64, 64), new com.badlogic.gdx.graphics.g2d.TextureRegion(ratationAtlas, 448, 0, 64, 64));
        
        //Squirrel
        squirrelFly = new Animation(0.1f, new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 210, 0, 80, 46), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 290, 0, 80, 46), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 370, 0, 80, 46), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles,450,0, 80 , 46), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles,210 , 46, 80, 46));
        //Evil Dragon
        evilDragon = new Animation(0.1f, new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 60, 420, 64 , 90),new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 124, 420, 68 , 90), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 192, 420, 68 , 90) , new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 126, 0, 70 , 92), new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles, 126, 92, 70 , 94));
        
        //PLatform
        platformGreen = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 60, 0,60, 16);
        // The blue, black and white platforms sit under the green one at x 60, each 18 pixels
        // lower.
        platformBlue = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 60, 18,60, 16);
        platformBlack= new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 60, 36,60, 16);
        platformWhite = new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 60, 54,60, 16); 
        // platformBreaked frames step down gameOrigTiles at y 72, 90, 114 and 150, and each frame
        // is taller than the one before.
        platformBreaked = new Animation(0.1f,new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 60, 72 , 64 , 16),new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 60, 90 , 64 , 20),new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 60, 114 , 64 , 26),new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 60, 150 , 64 , 30));
        // The first platformYellow frame is at x 60. The other seven are at x 64, stepping down
        // from y 200 to y 320, and the last two are 22 and 26 pixels high.
        platformYellow = new Animation(0.4f,new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 60, 182,60, 18),new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 64, 200,60, 18),new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 64, 218,60, 18),new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 64, 236,60, 18),new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 64, 254,60, 18),new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 64, 272,60, 22),new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 64, 294,60, 26) , new com.badlogic.gdx.graphics.g2d.TextureRegion(gameOrigTiles , 64, 320,60, 30));
        
        //Sound
        jumpSound = Gdx.audio.newSound(Gdx.files.internal("sounds/jump.mp3"));
        // Each effect is created from its file in the internal sounds folder. The files mix mp3
        // and ogg formats.
        hitSpringSound = Gdx.audio.newSound(Gdx.files.internal("sounds/springshoes.mp3"));
        hitSound = Gdx.audio.newSound(Gdx.files.internal("sounds/hit.ogg"));
        coinSound = Gdx.audio.newSound(Gdx.files.internal("sounds/coin.ogg"));
        clickSound = Gdx.audio.newSound(Gdx.files.internal("sounds/click.ogg"));
        shootSound1 = Gdx.audio.newSound(Gdx.files.internal("sounds/pucanje.mp3"));
        shootSound2 = Gdx.audio.newSound(Gdx.files.internal("sounds/pucanje2.mp3"));
        propellerSound = Gdx.audio.newSound(Gdx.files.internal("sounds/propeller.mp3"));
        rocketSound = Gdx.audio.newSound(Gdx.files.internal("sounds/rocket.mp3"));
        fallDownSound = Gdx.audio.newSound(Gdx.files.internal("sounds/falldown.mp3"));
        hitTrampolineSound = Gdx.audio.newSound(Gdx.files.internal("sounds/trampoline.mp3"));
        winSound = Gdx.audio.newSound(Gdx.files.internal("sounds/win.mp3"));
        platformExplodingSound = Gdx.audio.newSound(Gdx.files.internal("sounds/explodingplatform.mp3"));
        platformBrokenSound = Gdx.audio.newSound(Gdx.files.internal("sounds/lomise.mp3"));
        jumpOnMonsterSound = Gdx.audio.newSound(Gdx.files.internal("sounds/jumponmonster.mp3"));
    }

    /**
     * Plays the given sound once at full volume, but only when GameSettings.soundEnabled is true.
     * If sound is null and sound is enabled, the call throws a NullPointerException, so it must
     * only be used after load.
     */
    public static void playSound(com.badlogic.gdx.audio.Sound sound) {
        if(GameSettings.soundEnabled){
            // A volume of 1 is the maximum Sound.play accepts. The id that play returns is ignored
            // here.
            sound.play(1);
        }
    }
}
