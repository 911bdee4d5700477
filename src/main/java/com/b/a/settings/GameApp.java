/*
 * Game entry point on top of BaseGame. The four-argument constructor stores the platform services
 * and settings in static fields and makes this object the shared instance. create() runs at
 * startup: it sets up the tween limit, the sprite batch and back-key capture, then shows the logo
 * screen. initialize() builds the asset loaders, the remaining screens and a screen-sized frame
 * buffer. Those fields stay null until it is called.
 */
package com.b.a.settings;

import com.renbezo.musiceggbeater.GameAssetLoader;
import com.renbezo.musiceggbeater.PlatformHandler;
import com.renbezo.musiceggbeater.PlatformService;
import com.renbezo.musiceggbeater.SelectScreenAssets;
import com.renbezo.musiceggbeater.SongListScreen;
import com.renbezo.musiceggbeater.SongSource;
import com.game.core.config.Constants;
import com.b.a.render.BallController;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.framework.BaseGame;
import com.game.screen.CountdownScreen;
import com.game.screen.LevelSelectScreen;
import com.game.screen.LogoScreen;
import com.game.screen.MainMenuScreen;
import com.game.screen.OptionsScreen;
import com.game.screen.PauseScreen;
import com.game.util.Assets2;
import com.game.util.Effects;

public class GameApp extends BaseGame {
    public static GameApp instance;
    public static SongSource songSource;
    public static PlatformHandler platformHandler;
    public static PlatformService platformService;
    public static GameSettings settings;

    public LogoScreen logoScreen;
    public MainMenuScreen mainMenuScreen;
    public Effects musicEffects;
    public PauseScreen pauseScreen;
    public com.renbezo.musiceggbeater.PauseScreen songPauseScreen;
    public SongListScreen songListScreen;
    public LevelSelectScreen levelSelectScreen;
    public OptionsScreen optionsScreen;
    public BallController renderer;
    public SelectScreenAssets assets;
    public SpriteBatch batch;
    public CountdownScreen countdownScreen;
    public FrameBuffer frameBuffer;
    public GameAssetLoader assetLoader;

    /**
     * Only allocates a batch; the static services and instance are left unchanged.
     */
    public GameApp() {
        batch = new SpriteBatch(20);
    }

    /**
     * The fields are static, so each instance made this way replaces the shared services for all
     * code.
     */
    public GameApp(SongSource songSource, GameSettings settings, PlatformHandler platformHandler, PlatformService platformService) {
        this.songSource = songSource;
        this.platformHandler = platformHandler;
        this.platformService = platformService;
        this.settings = settings;
        instance = this;
    }

    public void initialize() {

        long startTime = System.currentTimeMillis();
        System.out.println("Time elapsed in seconds = " + (System.currentTimeMillis() - startTime) / 100);

        // Built only for its side effects; the object itself is not kept.
        new Assets2();

        // musicEffects stays null when music is turned off, so any user must check it.
        if (Constants.musicUsed) musicEffects = new Effects();

        mainMenuScreen = new MainMenuScreen(this);
        optionsScreen = new OptionsScreen(this);
        assets = new SelectScreenAssets();
        assets.loadAll();
        songPauseScreen = new com.renbezo.musiceggbeater.PauseScreen();
        assetLoader = new GameAssetLoader();
        Gdx.graphics.getDensity();
        songListScreen = new SongListScreen(this);
        // RGB without alpha, sized to the current back buffer, with no depth attachment.
        frameBuffer = new FrameBuffer(Pixmap.Format.RGB888,
                Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        levelSelectScreen = new LevelSelectScreen(this);

        System.out.println("Time elapsed in seconds = " + (System.currentTimeMillis() - startTime) / 100);

        System.out.println("Time elapsed in seconds = " + (System.currentTimeMillis() - startTime) / 100);
    }

    @Override
    public void create() {
        // Lets tweens animate up to four values at once, such as the four parts of a colour.
        aurelienribon.tweenengine.Tween.setCombinedAttributesLimit(4);
         // Replaces any batch made in the constructor; the number is its sprite capacity.
         batch = new SpriteBatch(20);
        // Keeps the Android back button from closing the app, so screens can handle it.
        Gdx.input.setCatchBackKey(true);
        logoScreen = new LogoScreen(this);
        instance.setScreen(logoScreen);
    }

    @Override
    public void render() {
        super.render();
    }
}
