package com.game.screen;

import com.game.core.config.Constants;
import com.game.core.config.Units;
import com.game.core.actor.CyclingImage;
import com.game.core.actor.ScaledImage;
import com.game.core.actor.SlidingPanel;
import com.game.core.actor.TextLabel;
import com.b.a.render.ShadowRenderer;
import com.b.a.settings.GameApp;
import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.f.a.g;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.o;
import com.badlogic.gdx.p;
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

    private p nextScreen;

    public static float angle;
    public static boolean angleReset;
    private int rotationSpeed = 3;
    private k playUp = new k(new com.badlogic.gdx.graphics.g2d.k(new n("data/Screens/startScreen/play.png")));
    private k playDown = new k(new com.badlogic.gdx.graphics.g2d.k(new n("data/Screens/startScreen/playDWN1.png")));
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

    private l batch;
    private com.badlogic.gdx.graphics.k camera;
    private CyclingImage currentButton;
    private h stage;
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
        camera = new com.badlogic.gdx.graphics.k(Constants.screenWidth, Constants.screenHeight);
        camera.a.a(Constants.screenWidth / 2.0f, Constants.screenHeight / 2.0f, 0f);

        batch = new l();
        stage = new h();

        if (Constants.premiumFlag) {
            bigButton = Assets2.mainMenuTitle;
        } else {
            smallButton = MenuButtons.playButton;
        }

        playButton = Assets2.playButtonTemplate.copy();
        optionsButton = Assets2.scoresButtonTemplate.copy();
        exitButton = Assets2.exitButtonTemplate.copy();
        levelButton = Assets2.levelButtonTemplate.copy();
        helpButton = Assets2.helpButtonTemplate.copy();
        creditsButton = Assets2.creditsButtonTemplate.copy();
        buttons = new ArrayList<CyclingImage>();
        buttons.add(levelButton);
        buttons.add(helpButton);
        buttons.add(optionsButton);
        buttons.add(creditsButton);
        buttons.add(exitButton);

        float aspect = playUp.h().g() / playUp.h().h();
        float play_w = Units.toScreenWidth(0.3f);
        playUp.e(play_w);
        playUp.f(play_w / aspect);
        playDown.e(play_w);
        playDown.f(play_w / aspect);
        playTextureButton = new SlidingPanel(playUp, playDown);

        Layout.layoutMenuItems(Constants.premiumFlag ? bigButton : smallButton,
                new SlidingPanel[]{playTextureButton}, buttons);

        levelButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                levelSelectClicked = true;
                ActorEffects.popIn(levelButton);
                return true;
            }
        });
        optionsButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                scoreClicked = true;
                ActorEffects.popIn(optionsButton);
                return true;
            }
        });
        exitButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                exitClicked = true;
                ActorEffects.popIn(exitButton);
                return true;
            }
        });
        playTextureButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void b(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                loadPlayerLibrary();
                playClicked = true;
                ActorEffects.popIn(playTextureButton);
            }
        });
        helpButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                settingsClicked = true;
                ActorEffects.popIn(helpButton);
                return true;
            }
        });
        creditsButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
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
    public void a() {
        game.sounds.start();
        if (!angleReset) {
            angle = 0f;
        }
        angleReset = false;
        clickCount = 1;

        stage.b(playTextureButton);
        playTextureButton.centerPanel();

        ActorEffects.slideOutLeft(stage, playTextureButton, playTextureButton.getShowPosition());

        if (Constants.premiumFlag) {
            bigButton.targetPosition();
            ActorEffects.slideOutLeft(stage, bigButton, bigButton.getHomePosition());
        } else {
            smallButton.targetPosition();
            ActorEffects.slideOutLeft(stage, smallButton, smallButton.getHomePosition());
        }

        for (int i = 0; i < buttons.size(); i++) {
            currentButton = buttons.get(i);
            ActorEffects.slideOutLeft(stage, currentButton, currentButton.getHomePosition());
        }
        com.badlogic.gdx.h.d.a(stage);
    }

    @Override
    public void a(float deltaTime) {
        // The first back press shows a hint, any later one exits the app
        if (com.badlogic.gdx.h.d.d(4)) {
            if (clickCount >= 2) {
                com.badlogic.gdx.h.a.ak();
            } else {
                GameApp.settings.showExitHint();
            }
            clickCount++;
        }

        FrameUtil.clearScreen();
        camera.a();
        batch.a(camera.f);
        stage.i().a(camera);

        angle += deltaTime * rotationSpeed;
        angle %= 360f;
        if (angle < 0) angle += 360.0f;
        batch.a();
        ShadowRenderer.renderShadowAlpha(batch, angle);

        batch.b();
        stage.b();

        // rendering scene graph
        stage.a();

        // Transition when ready.
        if (ActorEffects.isAnimationDone(playTextureButton) && playClicked) {
            playClicked = false;
            nextScreen = game.layoutHelper;
            optionsClicked = true;
        }

        if (ActorEffects.isAnimationDone(levelButton) && levelSelectClicked) {
            levelSelectClicked = false;
            nextScreen = game.colorPicker;
            optionsClicked = true;
        }
        if (ActorEffects.isAnimationDone(optionsButton) && scoreClicked) {
            o stats = com.badlogic.gdx.h.a.a("StandartSong");
            int highScore1 = stats.b("0highScore", 0);
            int highScore2 = stats.b("1highScore", 0);
            int highScore3 = stats.b("2highScore", 0);
            int highscore = highScore1;
            if (highScore2 > highscore) highscore = highScore2;
            if (highScore3 > highscore) highscore = highScore3;
            GameApp.settings.submitScore(highscore);

            scoreClicked = false;
        }
        if (ActorEffects.isAnimationDone(helpButton) && settingsClicked) {
            settingsClicked = false;
            nextScreen = game.stateHolder;
            optionsClicked = true;
        }
        if (ActorEffects.isAnimationDone(exitButton) && exitClicked) {
            GameApp.settings.onExitPressed();
            exitClicked = false;
        }
        if (ActorEffects.isAnimationDone(creditsButton) && helpClicked) {
            GameApp.settings.showCredits();
            helpClicked = false;
        }

        if (optionsClicked) {
            if (nextScreen != game.layoutHelper) {
                TransitionUtil.switchScreen(game, nextScreen, stage);
            } else {

                SlideTransition staticEffect = SlideTransition.obtain(0.25f, 1, true, com.badlogic.gdx.math.d.b);

                game.frameBuffer.h();

                batch.a();
                ShadowRenderer.renderShadow(batch);
                batch.b();
                stage.b();
                stage.a();

                game.frameBuffer.j();
                n staticBg = (n) game.frameBuffer.k();
                staticBg.a(n.a_2.Nearest, n.a_2.Nearest);

                game.startTransition((BaseScreen) nextScreen, staticEffect, staticBg, batch);

                optionsClicked = false;
            }
            optionsClicked = false;
        }
    }

    @Override
    public void a(int width, int height) {
    }

    @Override
    public void b() {
        System.out.println("MenuScreen paused");
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        optionsClicked = false;
    }

    @Override
    public void f() {
    }

    @Override
    public com.badlogic.gdx.l getInputProcessor() {
        return stage;
    }

}
