/*
 * Runs one song's gameplay. It builds the tap, long and sliding note managers from the music map,
 * wires them to the scoring, flash, effect and HUD objects, and sends touches to a
 * TapInputHandler. It then draws the whole scene each frame. Time moves in units of frame delta ×
 * 100. render starts the music muted, ends the intro once elapsedTime passes a threshold, and from
 * then on advances every manager. pauseGame freezes the managers, music and progress bar and hands
 * input to the pause stage. On Android, the end of the music saves scores and opens the result
 * screen. Score, multiplier and volume flags live in the static GameState.
 */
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
import com.soldarex.BaseScreen;
import accessors.TintColor;
import aurelienribon.tweenengine.Tween;
import tween.TweenTarget;
import tween.TweenTargetAccessor;

public class GameScreen extends BaseScreen {

    // ── Layout constants ──
    public static final float scoreHeight;
    public static final float lineWidth;
    public static final float scoreX;
    public static final float scoreY;

    // ── Game settings ──
    public boolean standardSong;
    public int themeIndex;
    public int levelIndex;
    public MainGame listener;

    // ── Rendering infrastructure ──
    private float angle;
    TintColor colorSource;
    Matrix4 projection;
    ShapeRenderer shapeRenderer;
    int state;     // 0=playing, 1=paused
    int phase;     // 0=intro, 1=running
    int started;   // 0=not started, 1=started

    // ── Gameplay ──
    boolean running;
    float scrollSpeed;
    SlidingTapulosManager slidingTapulosManager;
    LevelStageView hitManager;
    LaneFlashes laneFlashes;
    Backdrop backdrop;
    SideLightsRenderer sideLights;
    BeatPulseRenderer trailManager;
    float elapsedTime;
    int hitCount;
    int comboCount;
    /**
     * Indexed by themeIndex when drawing guide lines, so themeIndex must stay within 0..3.
     */
    private float[] colors;
    private int spinSpeed;

    TapulosManager tapulosManager;

    // ── Sub-managers ──
    LongTapulosManager longTapulosManager;
    LaneGrid scoreManager;
    EffectLayer effects;
    ScoreHud hud;
    TapInputHandler inputHandler;     // Handles all input and routes to sub-managers

    // ── Libgdx infrastructure ──
    private Sprite background;
    public SongInfo songInfo;
    private GlyphLayout textLayout;
    MusicMap song;
    Music music;
    private boolean scoreSaved;
    FileHandle musicFile;
    GameApp game;
    InputProcessor inputProcessor;
    Preferences prefs;
    PauseScreen pauseScreen;

    // ── Progress Bar ──
    ProgressBar progressBar;

    /**
     * Uses a fresh GameApp, level 1, no SongInfo, a standard song and background 0; the listener
     * is set only after full construction.
     */
    public GameScreen(MusicMap musicMap, FileHandle musicFile, MainGame gm) {
        this(new GameApp(), musicMap, musicFile,1,null,true,0);
        this.listener = gm;
    }

    public GameScreen(final GameApp game, MusicMap musicMap, final FileHandle musicFile, int levelIndex, final SongInfo songInfo, final boolean standardSong, int backID) {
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
        this.song = musicMap;
        this.musicFile = musicFile;
        this.game=game;
        this.levelIndex=levelIndex;
        this.songInfo=songInfo;
        this.standardSong=standardSong;
        this.themeIndex =backID;
        Tween.registerAccessor(TweenTarget.class, new TweenTargetAccessor());
        // The game's shared pause screen is used, except on desktop, where a new one is built.
        pauseScreen= game.songPauseScreen;


        if ( Gdx.app.getType() == ApplicationType.Desktop)
            pauseScreen=new PauseScreen();
        pauseScreen.build();
        pauseScreen.setGame(this);
        scoreSaved =false;
        colorSource =new TintColor();
        GameState.reset();
        elapsedTime =0;
        projection= new Matrix4();
        // Pixel-space projection covering the whole window, used for every batch pass in render.
        projection.setToOrtho2D(0.0f,0.0f,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());


        tapulosManager=new TapulosManager(levelIndex);
        longTapulosManager=new LongTapulosManager(levelIndex);
        slidingTapulosManager=new SlidingTapulosManager(levelIndex);


        // All three managers load the map before the input handler is built, because the handler
        // takes their lanes arrays.
        tapulosManager.load(musicMap);
        longTapulosManager.load(musicMap);
        slidingTapulosManager.load(musicMap);


        scoreManager=new LaneGrid(levelIndex);
        hitManager =new LevelStageView(colorSource, backID);
        laneFlashes=new LaneFlashes();
        effects=new EffectLayer();
        hud=new ScoreHud();
        trailManager=new BeatPulseRenderer();

        music=Gdx.audio.newMusic(musicFile);
        music.setOnCompletionListener(new Music.OnCompletionListener() {
            @Override
            public void onCompletion(final Music music) {

                // On desktop the end of the track does nothing; only Android saves and moves on.
                if ( Gdx.app.getType() == ApplicationType.Desktop) {

                }
                if ( Gdx.app.getType() == ApplicationType.Android) {
                    saveScores();
                    GameScreen.this.game.showScreen(new MusicEggBeaterScreen(GameScreen.this.game,musicMap,musicFile,levelIndex,songInfo, GameScreen.this.scoreSaved,standardSong,backID));
                }
            }
        });
        inputHandler=new TapInputHandler(
                tapulosManager.lanes,
                longTapulosManager.lanes,
                slidingTapulosManager.lanes,
                scoreManager, hitManager, effects, hud,this);
        // Stored as well, so getInputProcessor reports it until pauseGame swaps in the pause
        // stage.
        Gdx.input.setInputProcessor(inputHandler);
        inputProcessor=inputHandler;
        longTapulosManager.setLaneState(inputHandler);
        tapulosManager.setListeners(hitManager, laneFlashes, effects, hud);
        slidingTapulosManager.setListeners(hitManager, laneFlashes, effects, hud);
        longTapulosManager.setHandlers(hitManager, laneFlashes, effects, hud);

        textLayout=new GlyphLayout();
        // prefs stays null off Android; ProgressBar and saveScores read it only on Android.
        if (Gdx.app.getType() == ApplicationType.Android) {
            if(standardSong)
                prefs= Gdx.app.getPreferences("StandartSong");
            else
                prefs=Gdx.app.getPreferences(Gdx.files.absolute(songInfo.filePath).name());
        }

        progressBar = new ProgressBar(prefs,standardSong);
        backdrop=new Backdrop();
        sideLights=new SideLightsRenderer(inputHandler);

        // On desktop the theme comes from GameAssetLoader and replaces backID.
        if ( Gdx.app.getType() == ApplicationType.Desktop)
            this.themeIndex = GameAssetLoader.backgroundIndex;
    }

    /**
     * Stores a flag under "<level>finger<i>" for each of the five fingers whose state is 6. It
     * then keeps the best score per level under "<level>highScore" and marks scoreSaved when it
     * beats the stored value. For standard songs it also submits the best of levels 0–2: easy 500,
     * normal 800 and hard 700 gives 500 >= 800 false, then 800 >= 700, so 800.
     */
    private void saveScores() {
        for (int i = 0; i < 5; i++)
            if(GameState.fingerStates[i]== 6)
            {
                prefs.putInteger(levelIndex +"finger"+i, 1);
            }
        int saveScore=prefs.getInteger(levelIndex +"highScore", 0);
        if(GameState.score >saveScore)
        {
            prefs.putInteger(levelIndex +"highScore", GameState.score);
            scoreSaved =true;
        }
        // Flushed before the cross-level read, so the level just written is included.
        prefs.flush();
        int easyHighScore=0;
        int normalHighScore=0;
        int hardHighScore=0;
        if(standardSong)
        {
            easyHighScore=prefs.getInteger(0+"highScore", 0);
            normalHighScore=prefs.getInteger(1+"highScore", 0);
            hardHighScore=prefs.getInteger(2+"highScore", 0);

            if(easyHighScore >=normalHighScore )
            {
                if(easyHighScore >= hardHighScore)
                    saveScore= easyHighScore;
                else
                    saveScore=hardHighScore;
            }
            else if(normalHighScore >=hardHighScore)
            {
                saveScore=normalHighScore;
            }
            else
                saveScore=hardHighScore;
            GameApp.settings.submitScore(saveScore);
        }
    }

    @Override
    public void show() {
        System.out.println("Show in music game");
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        shapeRenderer.dispose();
        music.dispose();
    }

    @Override
    public InputProcessor getInputProcessor() {
        return inputProcessor;
    }

    @Override
    public void pause() {
        this.pauseGame();
    }

    /**
     * Acts only while playing, so a second call does nothing. Managers, music and the bar are
     * paused only after the intro, since nothing has started before that.
     */
    public void pauseGame() {
        if (this.state == 0) {
            if (this.phase > 0) {
                System.out.println("pausing managers and music");
                this.tapulosManager.pause();
                this.slidingTapulosManager.pause();
                this.longTapulosManager.pause();
                this.music.pause();
                this.progressBar.pause();
            }
            System.out.println("pausing state");
            this.state = 1;
            Gdx.input.setInputProcessor(this.pauseScreen.stage);
            this.inputProcessor = this.pauseScreen.stage;
            this.pauseScreen.animateButtons(true);
            // Clearing the held-pointer flags stops render from adding hold score while paused.
            for (int i = 0; i < 4; ++i) {
                this.inputHandler.pointerActive[i] = false;
            }
        }
    }

    @Override
    public void render(final float delta) {
        if (this.state == 0 && this.started > 0) {
            // Counts only while playing and after the first frame; 320 units is about 3.2 seconds.
            this.elapsedTime += Gdx.graphics.getDeltaTime() * 100.0f;
        }
        // First frame: the music starts at volume 0 so it is loaded and running during the intro.
        if (this.started == 0) {
            ++this.started;
            this.music.setVolume(0.0f);
            this.music.play();
            System.out.println("Music Started playing");
        }
        // Platforms other than Android and desktop resume the managers after 280 units. Android
        // and desktop instead start them, rewind the music to 0 and start the bar after 320 units.
        if ( Gdx.app.getType() != ApplicationType.Android && Gdx.app.getType() != ApplicationType.Desktop) {
            if (this.phase == 0 && this.elapsedTime > 280.0f) {
                ++this.phase;
                this.tapulosManager.resume();
                this.slidingTapulosManager.resume();
                this.longTapulosManager.resume();
                this.music.play();
                this.progressBar.resume();
            }
        }
        else if (this.phase == 0 && this.elapsedTime > 320.0f) {
            ++this.phase;
            System.out.println("Music position to zero and start all managers");
            this.tapulosManager.update();
            this.longTapulosManager.runActions();
            this.slidingTapulosManager.update();
            this.music.setPosition(0.0f);
            this.progressBar.start();
            this.music.setVolume(1.0f);
        }
        // GameState raises refreshVolume on a hit or miss; full volume after a hit, 0.65 after a
        // miss, applied once per raise.
        if (this.phase > 0 && GameState.refreshVolume) {
            if (GameState.lastWasHit) {
                this.music.setVolume(1.0f);
            }
            else {
                this.music.setVolume(0.65f);
            }
            GameState.refreshVolume = false;
        }

        this.game.batch.setProjectionMatrix(this.projection);
        this.game.batch.setColor(this.colorSource.red(), this.colorSource.green(), this.colorSource.blue(), 1.0f);
        // At 10 degrees per second, an angle of 355 after 0.6 s becomes 361 and wraps to 1; the
        // negative check covers a negative delta.
        this.angle += this.spinSpeed * delta;
        this.angle %= 360.0f;
        if (this.angle < 0.0f) {
            this.angle += 360.0f;
        }
        this.game.batch.begin();
        // The tinted full-screen backdrop is drawn opaque, then the colour is reset to white and
        // blending restored for the sprites after it.
        this.game.batch.disableBlending();
        this.game.batch.draw(GameAssetLoader.backgroundImage, 0.0f, 0.0f, LayoutConstants.screenWidth, LayoutConstants.screenHeight);
        this.game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.game.batch.enableBlending();
        // The starfield spins about the screen centre, its origin being half the screen size.
        this.game.batch.draw(this.background, 0.0f, 0.0f, LayoutConstants.screenWidth / 2.0f, LayoutConstants.screenHeight / 2.0f, LayoutConstants.screenWidth, LayoutConstants.screenHeight, 1.0f, 1.0f, this.angle);

        // The person image is placed by the theme's x, y, width and height row.
        this.game.batch.draw(GameAssetLoader.personRegion, LayoutConstants.rectGroups[themeIndex][0],
        LayoutConstants.rectGroups[themeIndex][1],
                LayoutConstants.rectGroups[themeIndex][2],
                LayoutConstants.rectGroups[themeIndex][3]);

        this.game.batch.end();
        // Four guide lines run from the column centres at midY down to the centres of the four
        // lanes.
        this.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        this.shapeRenderer.setColor(this.colors[themeIndex], this.colors[themeIndex], this.colors[themeIndex], 0.0f);
        this.shapeRenderer.line(LayoutConstants.columnX1 + LayoutConstants.buttonWidth / 2.0f, LayoutConstants.midY, LayoutConstants.xCoordsB[0] + LayoutConstants.smallColumnWidth / 2.0f, LayoutConstants.baseMargin + LayoutConstants.laneWidth / 2.0f);
        this.shapeRenderer.line(LayoutConstants.columnX3 + LayoutConstants.buttonWidth / 2.0f, LayoutConstants.midY, LayoutConstants.xCoordsB[1] + LayoutConstants.smallColumnWidth / 2.0f, LayoutConstants.baseMargin + LayoutConstants.laneWidth / 2.0f);
        this.shapeRenderer.line(LayoutConstants.columnX4 + LayoutConstants.buttonWidth / 2.0f, LayoutConstants.midY, LayoutConstants.xCoordsB[2] + LayoutConstants.smallColumnWidth / 2.0f, LayoutConstants.baseMargin + LayoutConstants.laneWidth / 2.0f);
        this.shapeRenderer.line(LayoutConstants.columnX5 + LayoutConstants.buttonWidth / 2.0f, LayoutConstants.midY, LayoutConstants.xCoordsB[3] + LayoutConstants.smallColumnWidth / 2.0f, LayoutConstants.baseMargin + LayoutConstants.laneWidth / 2.0f);
        this.shapeRenderer.end();
        this.game.batch.begin();
        this.game.batch.draw(GameAssetLoader.panelColorTexture, 0.0f, LayoutConstants.unitSize, LayoutConstants.screenWidth, LayoutConstants.quarterWidth);
        this.game.batch.end();
        // Drawn between batch passes because it uses the shape renderer as well as the batch.
        this.longTapulosManager.draw(this.game.batch, this.shapeRenderer);
        // Each held pointer adds the multiplier once per rendered frame, so hold score depends on
        // frame count.
        for (int i = 0; i < 4; ++i) {
            if (this.inputHandler.pointerActive[i]) {
                GameState.score+=GameState.multiplier;
                GameState.scoreText=""+ GameState.score;
            }
        }
        // Managers, tweens, flashes and the bar advance only after the intro.
        if (this.phase > 0) {
            this.tapulosManager.advance(Gdx.graphics.getDeltaTime() * 100.0f);
            this.longTapulosManager.updateActions(Gdx.graphics.getDeltaTime() * 100.0f);
            this.slidingTapulosManager.advance(Gdx.graphics.getDeltaTime() * 100.0f);
            this.hitManager.advanceTweens(Gdx.graphics.getDeltaTime() * 100.0f);
            this.hud.updateTweens(Gdx.graphics.getDeltaTime() * 100.0f);
            this.laneFlashes.update(Gdx.graphics.getDeltaTime() * 100.0f);
            this.progressBar.update(Gdx.graphics.getDeltaTime() * 100.0f);
            this.scoreManager.update(Gdx.graphics.getDeltaTime() * 100.0f);
        }
        // Lanes are re-sorted every frame, even during the intro and while paused.
        this.tapulosManager.sortLanes();
        this.slidingTapulosManager.sortLanes();
        this.longTapulosManager.sortLanes();
        this.game.batch.begin();

        this.tapulosManager.processHits(this.game.batch);
        this.slidingTapulosManager.processHits(this.game.batch);


        this.backdrop.draw(this.game.batch);
        this.progressBar.draw(this.game.batch);
        this.scoreManager.draw(this.game.batch);
        this.hud.drawOverlay(this.game.batch);
        this.hitManager.draw(this.game.batch);
        this.effects.draw(this.game.batch);
        this.sideLights.render(this.game.batch);
        this.laneFlashes.draw(this.game.batch);
        this.trailManager.render(this.game.batch);
        this.hud.renderScore(this.game.batch);
        this.hud.font.setColor(Color.WHITE);
        this.hud.font.getData().setScale(1.0f);
        // Fits the score into a box scoreHeight tall and lineWidth wide. The text is measured at
        // scale 1 and scaled to fit the height; if that is too wide, the width limit wins.
        // Example: height 20 at scale 1 with scoreHeight 40 gives scale 2. A width of 300 at scale
        // 2 is over a lineWidth of 250, and 150 at scale 1 gives 250/150 ≈ 1.67.
        this.textLayout.setText(this.hud.font, GameState.scoreText);
        float scale= GameScreen.scoreHeight / this.textLayout.height;
        this.hud.font.getData().setScale(scale);
        this.textLayout.setText(this.hud.font, GameState.scoreText);
        if (this.textLayout.width > GameScreen.lineWidth) {
            this.hud.font.getData().setScale(1.0f);
            this.textLayout.setText(this.hud.font, GameState.scoreText);
            scale = GameScreen.lineWidth / this.textLayout.width;
        }
        this.hud.font.getData().setScale(scale);
        // Alignment 1 is Align.center, centring the text across lineWidth.
        this.hud.font.draw(this.game.batch, GameState.scoreText, GameScreen.scoreX, GameScreen.scoreY, GameScreen.lineWidth, 1, false);


        this.game.batch.end();
        // The pause overlay is drawn after the game batch ends so it sits on top.
        if (this.state == 1) {
            this.pauseScreen.stage.draw();
            this.pauseScreen.stage.act(Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void resize(final int width, final int height) {
    }


    static {
        // Score text box geometry derived from Finger spacing; lineWidth is 4.5/11 of the screen
        // width.
        scoreHeight = Finger.stepWidth * 0.93f;
        lineWidth = LayoutConstants.screenWidth / 11.0f * 4.5f;
        scoreX = Finger.gapWidth * 4.8f + Finger.stepWidth * 5.0f;
        scoreY = LayoutConstants.screenHeight - Finger.gapWidth * 1.7f;
    }
}
