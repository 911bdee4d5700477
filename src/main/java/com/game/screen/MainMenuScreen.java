package com.game.screen;

import com.game.core.config.Constants;
import com.game.core.config.Units;
import com.game.core.actor.CyclingImage;
import com.game.core.actor.ScaledImage;
import com.game.core.actor.SlidingPanel;
import com.game.core.actor.TextLabel;
import com.b.a.render.ShadowRenderer;
import com.b.a.settings.GameApp;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.game.util.ActorEffects;
import com.game.util.Assets2;
import com.game.util.FrameUtil;
import com.game.util.Layout;
import com.game.util.MenuButtons;
import com.game.util.TransitionUtil;
import com.soldarex.BaseScreen;
import com.soldarex.SlideTransition;

import java.util.ArrayList;
import java.util.List;

public class MainMenuScreen extends BaseScreen {

    private Screen nextScreen;

    public static float angle;
    public static boolean angleReset;
    private int rotationSpeed = 3;
    private SpriteDrawable playUp = new SpriteDrawable(new com.badlogic.gdx.graphics.g2d.Sprite(new Texture("data/Screens/startScreen/play.png")));
    private SpriteDrawable playDown = new SpriteDrawable(new com.badlogic.gdx.graphics.g2d.Sprite(new Texture("data/Screens/startScreen/playDWN1.png")));
    public boolean playClicked = false;
    public boolean scoreClicked = false;
    public boolean creditsPending = false;
    public boolean exitClicked = false;
    public boolean levelClicked = false;
    public boolean levelSelectClicked = false;
    public boolean settingsClicked = false;
    public boolean helpClicked = false;
    public boolean optionsClicked = false;

    private TextLabel backgroundImage = MenuButtons.scoresButton;

    private SpriteBatch batch;
    private com.badlogic.gdx.graphics.OrthographicCamera camera;
    private CyclingImage currentButton;
    private Stage stage;
    public float scale = 1.0f;
    private int clickCount = 1;
    private boolean started = false;
    private GameApp game;
    private ScaledImage bigButton;
    private TextLabel smallButton;
    private CyclingImage playButton, optionsButton, exitButton, levelButton, helpButton, creditsButton;
    private List<CyclingImage> buttons;
    private SlidingPanel playTextureButton;

    public MainMenuScreen(GameApp game) {
        super(game);
        this.game = game;
        camera = new com.badlogic.gdx.graphics.OrthographicCamera(Constants.screenWidth, Constants.screenHeight);
        camera.position.set(Constants.screenWidth / 2.0f, Constants.screenHeight / 2.0f, 0f);

        batch = new SpriteBatch();
        stage = new Stage();

        if (Constants.premiumFlag) {
            bigButton = Assets2.titleBox;
        } else {
            smallButton = MenuButtons.playButton;
        }

        playButton = Assets2.playButton.copy();
        optionsButton = Assets2.scoresButton.copy();
        exitButton = Assets2.privacyButton.copy();
        levelButton = Assets2.settingsButton.copy();
        helpButton = Assets2.trophyButton.copy();
        creditsButton = Assets2.infoButton.copy();
        buttons = new ArrayList<CyclingImage>();
        buttons.add(levelButton);
        buttons.add(helpButton);
        buttons.add(optionsButton);
        buttons.add(creditsButton);
        buttons.add(exitButton);

        float aspect = playUp.getSprite().getWidth() / playUp.getSprite().getHeight();
        float play_w = Units.toScreenWidth(0.3f);
        playUp.setMinWidth(play_w);
        playUp.setMinHeight(play_w / aspect);
        playDown.setMinWidth(play_w);
        playDown.setMinHeight(play_w / aspect);
        playTextureButton = new SlidingPanel(playUp, playDown);

        Layout.layoutMenuItems(Constants.premiumFlag ? bigButton : smallButton,
                new SlidingPanel[]{playTextureButton}, buttons);

        levelButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                levelSelectClicked = true;
                ActorEffects.popIn(levelButton);
                return true;
            }
        });
        optionsButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                scoreClicked = true;
                ActorEffects.popIn(optionsButton);
                return true;
            }
        });
        exitButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exitClicked = true;
                ActorEffects.popIn(exitButton);
                return true;
            }
        });
        playTextureButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                loadPlayerLibrary();
                playClicked = true;
                ActorEffects.popIn(playTextureButton);
            }
        });
        helpButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                settingsClicked = true;
                ActorEffects.popIn(helpButton);
                return true;
            }
        });
        creditsButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                helpClicked = true;
                ActorEffects.popIn(creditsButton);
                return true;
            }
        });

        Layout.layoutRow(buttons);
    }

    private void loadPlayerLibrary() {
        System.loadLibrary("PlayerExample");
    }

    @Override
    public void show() {
        game.sounds.start();
        if (!angleReset) {
            angle = 0f;
        }
        angleReset = false;
        clickCount = 1;

        stage.addActor(playTextureButton);
        playTextureButton.centerPanel();

        ActorEffects.slideOutLeft(stage, playTextureButton, playTextureButton.getShowPosition());

        if (Constants.premiumFlag) {
            bigButton.getShowPosition();
            ActorEffects.slideOutLeft(stage, bigButton, bigButton.getShowPosition());
        } else {
            smallButton.getShowPosition();
            ActorEffects.slideOutLeft(stage, smallButton, smallButton.getShowPosition());
        }

        for (int i = 0; i < buttons.size(); i++) {
            currentButton = buttons.get(i);
            ActorEffects.slideOutLeft(stage, currentButton, currentButton.getShowPosition());
        }
        com.badlogic.gdx.Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float deltaTime) {
        // The first back press shows a hint, any later one exits the app
        if (com.badlogic.gdx.Gdx.input.isKeyJustPressed(4)) {
            if (clickCount >= 2) {
                com.badlogic.gdx.Gdx.app.exit();
            } else {
                GameApp.settings.showExitToast();
            }
            clickCount++;
        }

        FrameUtil.clearScreen();
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        stage.getViewport().setCamera(camera);

        angle += deltaTime * rotationSpeed;
        angle %= 360f;
        if (angle < 0) angle += 360.0f;
        batch.begin();
        ShadowRenderer.renderShadowAlpha(batch, angle);

        batch.end();
        stage.act();

        // rendering scene graph
        stage.draw();

        // Transition when ready.
        if (ActorEffects.isStopped(playTextureButton) && playClicked) {
            playClicked = false;
            nextScreen = game.layoutHelper;
            optionsClicked = true;
        }

        if (ActorEffects.isStopped(levelButton) && levelSelectClicked) {
            levelSelectClicked = false;
            nextScreen = game.colorPicker;
            optionsClicked = true;
        }
        if (ActorEffects.isStopped(optionsButton) && scoreClicked) {
            Preferences stats = com.badlogic.gdx.Gdx.app.getPreferences("StandartSong");
            int highScore1 = stats.getInteger("0highScore", 0);
            int highScore2 = stats.getInteger("1highScore", 0);
            int highScore3 = stats.getInteger("2highScore", 0);
            int highscore = highScore1;
            if (highScore2 > highscore) highscore = highScore2;
            if (highScore3 > highscore) highscore = highScore3;
            GameApp.settings.submitScore(highscore);

            scoreClicked = false;
        }
        if (ActorEffects.isStopped(helpButton) && settingsClicked) {
            settingsClicked = false;
            nextScreen = game.stateHolder;
            optionsClicked = true;
        }
        if (ActorEffects.isStopped(exitButton) && exitClicked) {
            GameApp.settings.onExitPressed();
            exitClicked = false;
        }
        if (ActorEffects.isStopped(creditsButton) && helpClicked) {
            GameApp.settings.showCredits();
            helpClicked = false;
        }

        if (optionsClicked) {
            if (nextScreen != game.layoutHelper) {
                TransitionUtil.switchScreen(game, nextScreen, stage);
            } else {

                SlideTransition staticEffect = SlideTransition.obtain(0.25f, 1, true, com.badlogic.gdx.math.Interpolation.smooth);

                game.frameBuffer.begin();

                batch.begin();
                ShadowRenderer.renderShadow(batch);
                batch.end();
                stage.act();
                stage.draw();

                game.frameBuffer.end();
                Texture staticBg = (Texture) game.frameBuffer.getColorBufferTexture();
                staticBg.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

                game.startTransition((BaseScreen) nextScreen, staticEffect, staticBg, batch);

                optionsClicked = false;
            }
            optionsClicked = false;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        System.out.println("MenuScreen paused");
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        optionsClicked = false;
    }

    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
        playUp.getSprite().getTexture().dispose();
        playDown.getSprite().getTexture().dispose();
    }

    @Override
    public com.badlogic.gdx.InputProcessor getInputProcessor() {
        return stage;
    }

}
