package com.b.a.settings;

import com.renbezo.musiceggbeater.GameAssetLoader;
import com.renbezo.musiceggbeater.GameTimer;
import com.renbezo.musiceggbeater.PlatformHandler;
import com.renbezo.musiceggbeater.PlatformService;
import com.renbezo.musiceggbeater.SelectScreenAssets;
import com.renbezo.musiceggbeater.SongListScreen;
import com.renbezo.musiceggbeater.SongSource;
import com.game.core.config.Constants;
import com.b.a.render.BallController;
import com.badlogic.gdx.graphics.g2d.l;
import com.framework.BaseGame;
import com.game.screen.CountdownScreen;
import com.game.screen.LevelSelectScreen;
import com.game.screen.LogoScreen;
import com.game.screen.MainMenuScreen;
import com.game.screen.OptionsScreen;
import com.game.core.screen.PauseScreen;
import com.game.core.util.GameAssets;
import com.game.util.Effects;

public class GameApp extends BaseGame {
    public static GameApp instance;
    public static SongSource platformListener;
    public static PlatformHandler audioHandler;
    public static PlatformService fileHandler;
    public static GameSettings settings;

    public LogoScreen gameScreen;
    public MainMenuScreen ballGroupHolder;
    public Effects debugHelper;
    public PauseScreen ballController;
    public GameTimer timer;
    public SongListScreen layoutHelper;
    public LevelSelectScreen stateHolder;
    public OptionsScreen colorPicker;
    public BallController renderer;
    public SelectScreenAssets assets;
    public l batch;
    public CountdownScreen effects;
    public com.badlogic.gdx.graphics.glutils.c_2 frameBuffer;
    public GameAssetLoader sounds;

    public GameApp() {
        batch = new l(20);
    }

    public GameApp(SongSource platformListener, GameSettings settings, PlatformHandler audioHandler, PlatformService fileHandler) {
        this.platformListener = platformListener;
        this.audioHandler = audioHandler;
        this.fileHandler = fileHandler;
        this.settings = settings;
        instance = this;
    }

    public void initialize() {

        long startTime = System.currentTimeMillis();
        System.out.println("Time elapsed in seconds = " + (System.currentTimeMillis() - startTime) / 100);

        new GameAssets();

        if (Constants.debugOverlay) debugHelper = new Effects();

        ballGroupHolder = new MainMenuScreen(this);
        colorPicker = new OptionsScreen(this);
        assets = new SelectScreenAssets();
        assets.loadAll();
        timer = new GameTimer();
        sounds = new GameAssetLoader();
        com.badlogic.gdx.h.b.h();
        layoutHelper = new SongListScreen(this);
        frameBuffer = new com.badlogic.gdx.graphics.glutils.c_2(com.badlogic.gdx.graphics.l.b_2.RGB888,
                com.badlogic.gdx.h.b.a(), com.badlogic.gdx.h.b.b(), false);
        stateHolder = new LevelSelectScreen(this);

        System.out.println("Time elapsed in seconds = " + (System.currentTimeMillis() - startTime) / 100);

        System.out.println("Time elapsed in seconds = " + (System.currentTimeMillis() - startTime) / 100);
    }

    @Override
    public void create() {
        b.a.d.e(4);
         batch = new l(20);
        com.badlogic.gdx.h.d.a(true);
        gameScreen = new LogoScreen(this);
        instance.setScreen(gameScreen);
    }

    @Override
    public void render() {
        super.render();
    }
}
