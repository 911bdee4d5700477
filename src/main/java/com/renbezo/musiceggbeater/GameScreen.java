package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.b.a.settings.GameApp;
import com.game.MusicMap;
import com.screens.BaseScreen;
import effects.ColorCycle;
import effects.TweenTarget;
import effects.TweenTargetAccessor;

public class GameScreen extends BaseScreen {

    // ── Layout constants ──
    public static final float trackWidth;
    public static final float lineWidth;
    public static final float baseY;
    public static final float hitLineY;

    // ── Game settings ──
    public boolean practiceMode;
    public int themeIndex;
    public int songId;
    public MainGame listener;

    // ── Rendering infrastructure ──
    private float angle;
    ColorCycle colorSource;
    Matrix4 projection;
    ShapeRenderer shapeRenderer;
    int state;     // 0=playing, 1=paused
    int phase;     // 0=intro, 1=running
    int started;   // 0=not started, 1=started

    // ── Gameplay ──
    boolean running;
    float scrollSpeed;
    SlidingTapulosManager ringManager;
    LevelStageView hitManager;
    LaneFlashes laneFlashes;
    Backdrop tutorial;
    SideLightsRenderer pauseMenu;
    BeatPulseRenderer trailManager;
    float elapsedTime;
    int hitCount;
    int comboCount;
    private float[] colors;
    private int spinSpeed;

    TapulosManager barsManager;

    // ── Sub-managers ──
    TapulosManager2 noteManager;
    LaneGrid scoreManager;
    EffectLayer effects;
    ScoreHud hud;
    TapInputHandler inputHandler;     // Handles all input and routes to sub-managers

    // ── Libgdx infrastructure ──
    private Sprite background;
    public SongEntry difficulty;
    private GlyphLayout textLayout;
    MusicMap song;
    Music music;
    private boolean scoreSaved;
    FileHandle audioOwner;
    GameApp game;
    InputProcessor nextScreen;
    Preferences prefs;
    PauseScreen stateMachine;

    // ── Progress Bar ──
    ProgressBar progressBar;

    public GameScreen(MusicMap input, FileHandle pref, MainGame gm) {
        this(new GameApp(), input, pref,1,null,true,0);
        this.listener = gm;
    }

    public GameScreen(final GameApp game, MusicMap input, final FileHandle pref, int d, final SongEntry level, final boolean gameType, int backID) {
        super(game);
        this.state = 0;
        this.running = true;
        this.scrollSpeed = 100.0f;
        this.elapsedTime = 0.0f;
        this.hitCount = 0;
        this.comboCount = 0;
        this.colors = new float[]{1.0f, 1.0f, 1.0f, 0.0f};
        this.shapeRenderer = new ShapeRenderer();
        this.spinSpeed = 10;
        this.background = new Sprite(GameAssetLoader.starsRegion);
        this.song = input;
        this.audioOwner = pref;
        this.game=game;
        this.songId=d;
        this.difficulty=level;
        this.practiceMode=gameType;
        this.themeIndex =backID;
        b.a.d.a(TweenTarget.class, new TweenTargetAccessor());
        stateMachine= game.timer;


        if ( Gdx.app.getType() == ApplicationType.Desktop)
            stateMachine=new PauseScreen();
        stateMachine.build();
        stateMachine.setGame(this);
        scoreSaved =false;
        colorSource =new ColorCycle();
        GameState.reset();
        elapsedTime =0;
        projection= new Matrix4();
        projection.a(0.0f,0.0f,Gdx.graphics.a(),Gdx.graphics.b());


        barsManager=new TapulosManager(d);
        noteManager=new TapulosManager2(d);
        ringManager=new SlidingTapulosManager(d);


        barsManager.load(input);
        noteManager.load(input);
        ringManager.load(input);


        scoreManager=new LaneGrid(d);
        hitManager =new LevelStageView(colorSource, backID);
        laneFlashes=new LaneFlashes();
        effects=new EffectLayer();
        hud=new ScoreHud();
        trailManager=new BeatPulseRenderer();

        music=Gdx.audio.newMusic(pref);
        music.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void a(final Music music) {

                if ( Gdx.app.getType() == ApplicationType.Desktop) {

                }
                if ( Gdx.app.getType() == ApplicationType.Android) {
                    saveScores();
                    GameScreen.this.game.b(new MusicEggBeaterScreen(GameScreen.this.game,input,pref,d,level, GameScreen.this.scoreSaved,gameType,backID));
                }
            }
        });
        inputHandler=new TapInputHandler(
                barsManager.lanes,
                noteManager.lanes,
                ringManager.lanes,
                scoreManager, hitManager, effects, hud,this);
        Gdx.input.setInputProcessor(inputHandler);
        nextScreen=inputHandler;
        noteManager.setLaneState(inputHandler);
        barsManager.setListeners(hitManager, laneFlashes, effects, hud);
        ringManager.setListeners(hitManager, laneFlashes, effects, hud);
        noteManager.setHandlers(hitManager, laneFlashes, effects, hud);

        textLayout=new GlyphLayout();
        if (Gdx.app.getType() == ApplicationType.Android) {
            if(gameType)
                prefs= Gdx.app.getPreferences("StandartSong");
            else
                prefs=Gdx.app.getPreferences(Gdx.files.d(level.filePath).i());
        }

        progressBar = new ProgressBar(prefs,practiceMode);
        tutorial=new Backdrop();
        pauseMenu=new SideLightsRenderer(inputHandler);

        if ( Gdx.app.getType() == ApplicationType.Desktop)
            this.themeIndex = GameAssetLoader.backgroundIndex;
    }

    private void saveScores() {
        for (int i = 0; i < 5; i++)
            if(GameState.fingerStates[i]== 6)
            {
                prefs.a(songId +"finger"+i, 1);
            }
        int saveScore=prefs.b(songId +"highScore", 0);
        if(GameState.missCount >saveScore)
        {
            prefs.a(songId +"highScore", GameState.missCount);
            scoreSaved =true;
        }
        prefs.a();
        int hs1=0;
        int hs2=0;
        int hs3=0;
        if(practiceMode)
        {
            hs1=prefs.b(0+"highScore", 0);
            hs2=prefs.b(1+"highScore", 0);
            hs3=prefs.b(2+"highScore", 0);

            if(hs1 >=hs2 )
            {
                if(hs1 >= hs3)
                    saveScore= hs1;
                else
                    saveScore=hs3;
            }
            else if(hs2 >=hs3)
            {
                saveScore=hs2;
            }
            else
                saveScore=hs3;
            GameApp.settings.submitScore(saveScore);
        }
    }

    @Override
    public void a() {
        System.out.println("Show in music game");
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public InputProcessor getInputProcessor() {
        return nextScreen;
    }

    @Override
    public void b() {
        this.pauseGame();
    }

    public void pauseGame() {
        if (this.state == 0) {
            if (this.phase > 0) {
                System.out.println("pausing managers and music");
                this.barsManager.pause();
                this.ringManager.pause();
                this.noteManager.pause();
                this.music.b();
                this.progressBar.pause();
            }
            System.out.println("pausing state");
            this.state = 1;
            Gdx.input.setInputProcessor(this.stateMachine.stage);
            this.nextScreen = this.stateMachine.stage;
            this.stateMachine.animateButtons(true);
            for (int i = 0; i < 4; ++i) {
                this.inputHandler.pointerActive[i] = false;
            }
        }
    }

    @Override
    public void a(final float delta) {
        if (this.state == 0 && this.started > 0) {
            this.elapsedTime += Gdx.graphics.e() * 100.0f;
        }
        if (this.started == 0) {
            ++this.started;
            this.music.a(0.0f);
            this.music.a();
            System.out.println("Music Started playing");
        }
        if ( Gdx.app.getType() != ApplicationType.Android && Gdx.app.getType() != ApplicationType.Desktop) {
            if (this.phase == 0 && this.elapsedTime > 280.0f) {
                ++this.phase;
                this.barsManager.resume();
                this.ringManager.resume();
                this.noteManager.resume();
                this.music.a();
                this.progressBar.resume();
            }
        }
        else if (this.phase == 0 && this.elapsedTime > 320.0f) {
            ++this.phase;
            System.out.println("Music position to zero and start all managers");
            this.barsManager.update();
            this.noteManager.runActions();
            this.ringManager.update();
            this.music.b(0.0f);
            this.progressBar.start();
            this.music.a(1.0f);
        }
        if (this.phase > 0 && GameState.gameOver) {
            if (GameState.alive) {
                this.music.a(1.0f);
            }
            else {
                this.music.a(0.65f);
            }
            GameState.gameOver = false;
        }

        this.game.batch.a(this.projection);
        this.game.batch.a(this.colorSource.red(), this.colorSource.green(), this.colorSource.blue(), 1.0f);
        this.angle += this.spinSpeed * delta;
        this.angle %= 360.0f;
        if (this.angle < 0.0f) {
            this.angle += 360.0f;
        }
        this.game.batch.a();
        this.game.batch.g();
        this.game.batch.a(GameAssetLoader.backgroundImage, 0.0f, 0.0f, LayoutConstants.screenWidth, LayoutConstants.screenHeight);
        this.game.batch.a(1.0f, 1.0f, 1.0f, 1.0f);
        this.game.batch.h();
        this.game.batch.a(this.background, 0.0f, 0.0f, LayoutConstants.screenWidth / 2.0f, LayoutConstants.screenHeight / 2.0f, LayoutConstants.screenWidth, LayoutConstants.screenHeight, 1.0f, 1.0f, this.angle);

        this.game.batch.a(GameAssetLoader.personRegion, LayoutConstants.rectGroups[themeIndex][0],
        LayoutConstants.rectGroups[themeIndex][1],
                LayoutConstants.rectGroups[themeIndex][2],
                LayoutConstants.rectGroups[themeIndex][3]);

        this.game.batch.b();
        this.shapeRenderer.a(ShapeRenderer.ShapeType.Line);
        this.shapeRenderer.a(this.colors[themeIndex], this.colors[themeIndex], this.colors[themeIndex], 0.0f);
        this.shapeRenderer.b(LayoutConstants.columnX1 + LayoutConstants.buttonWidth / 2.0f, LayoutConstants.heightUnit, LayoutConstants.xCoordsB[0] + LayoutConstants.smallColumnWidth / 2.0f, LayoutConstants.baseMargin + LayoutConstants.laneWidth / 2.0f);
        this.shapeRenderer.b(LayoutConstants.columnX3 + LayoutConstants.buttonWidth / 2.0f, LayoutConstants.heightUnit, LayoutConstants.xCoordsB[1] + LayoutConstants.smallColumnWidth / 2.0f, LayoutConstants.baseMargin + LayoutConstants.laneWidth / 2.0f);
        this.shapeRenderer.b(LayoutConstants.columnX4 + LayoutConstants.buttonWidth / 2.0f, LayoutConstants.heightUnit, LayoutConstants.xCoordsB[2] + LayoutConstants.smallColumnWidth / 2.0f, LayoutConstants.baseMargin + LayoutConstants.laneWidth / 2.0f);
        this.shapeRenderer.b(LayoutConstants.columnX5 + LayoutConstants.buttonWidth / 2.0f, LayoutConstants.heightUnit, LayoutConstants.xCoordsB[3] + LayoutConstants.smallColumnWidth / 2.0f, LayoutConstants.baseMargin + LayoutConstants.laneWidth / 2.0f);
        this.shapeRenderer.d();
        this.game.batch.a();
        this.game.batch.a(GameAssetLoader.panelColorTexture, 0.0f, LayoutConstants.unitSize, LayoutConstants.screenWidth, LayoutConstants.quarterWidth);
        this.game.batch.b();
        this.noteManager.draw(this.game.batch, this.shapeRenderer);
        for (int i = 0; i < 4; ++i) {
            if (this.inputHandler.pointerActive[i]) {
                GameState.missCount+=GameState.multiplier;
                GameState.hitText=""+ GameState.missCount;
            }
        }
        if (this.phase > 0) {
            this.barsManager.advance(Gdx.graphics.e() * 100.0f);
            this.noteManager.updateActions(Gdx.graphics.e() * 100.0f);
            this.ringManager.advance(Gdx.graphics.e() * 100.0f);
            this.hitManager.advanceTweens(Gdx.graphics.e() * 100.0f);
            this.hud.updateTweens(Gdx.graphics.e() * 100.0f);
            this.laneFlashes.update(Gdx.graphics.e() * 100.0f);
            this.progressBar.update(Gdx.graphics.e() * 100.0f);
            this.scoreManager.setSpeed(Gdx.graphics.e() * 100.0f);
        }
        this.barsManager.sortLanes();
        this.ringManager.sortLanes();
        this.noteManager.sortLanes();
        this.game.batch.a();

        this.barsManager.processHits(this.game.batch);
        this.ringManager.processHits(this.game.batch);


        this.tutorial.draw(this.game.batch);
        this.progressBar.draw(this.game.batch);
        this.scoreManager.draw(this.game.batch);
        this.hud.drawOverlay(this.game.batch);
        this.hitManager.draw(this.game.batch);
        this.effects.draw(this.game.batch);
        this.pauseMenu.render(this.game.batch);
        this.laneFlashes.draw(this.game.batch);
        this.trailManager.render(this.game.batch);
        this.hud.renderScore(this.game.batch);
        this.hud.font.a(Color.c);
        this.hud.font.k().a(1.0f);
        this.textLayout.a(this.hud.font, GameState.hitText);
        float font= GameScreen.trackWidth / this.textLayout.c;
        this.hud.font.k().a(font);
        this.textLayout.a(this.hud.font, GameState.hitText);
        if (this.textLayout.b > GameScreen.lineWidth) {
            this.hud.font.k().a(1.0f);
            this.textLayout.a(this.hud.font, GameState.hitText);
            font = GameScreen.lineWidth / this.textLayout.b;
        }
        this.hud.font.k().a(font);
        this.hud.font.a(this.game.batch, GameState.hitText, GameScreen.baseY, GameScreen.hitLineY, GameScreen.lineWidth, 1, false);


        this.game.batch.b();
        if (this.state == 1) {
            this.stateMachine.stage.a();
            this.stateMachine.stage.a(Gdx.graphics.e());
        }
    }

    @Override
    public void a(final int width, final int height) {
    }


    static {
        trackWidth = Finger.stepWidth * 0.93f;
        lineWidth = LayoutConstants.screenWidth / 11.0f * 4.5f;
        baseY = Finger.gapWidth * 4.8f + Finger.stepWidth * 5.0f;
        hitLineY = LayoutConstants.screenHeight - Finger.gapWidth * 1.7f;
    }
}
