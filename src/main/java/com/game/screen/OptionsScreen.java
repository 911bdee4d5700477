package com.game.screen;

import com.game.core.config.Constants;
import com.game.core.actor.CyclingImage;
import com.game.core.actor.ScaledImage;
import com.game.core.actor.TextLabel;
import com.b.a.render.ShadowRenderer;
import com.b.a.settings.GameApp;
import com.badlogic.gdx.f.a.g;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.p;
import com.game.util.ActorEffects;
import com.game.util.Assets2;
import com.game.util.Effects;
import com.game.util.Feedback;
import com.game.util.FrameUtil;
import com.game.util.Layout;
import com.game.util.MenuButtons;
import com.game.util.StageAnimator;
import com.game.util.TransitionUtil;
import com.soldarex.BaseScreen;

import java.util.ArrayList;
import java.util.List;

public class OptionsScreen extends BaseScreen {

    private p nextScreen;


    private CyclingImage button;
    private int speed = 3;
    public boolean firstPressed = false;
    public boolean secondPressed = false;
    public boolean transition = false;

    private l batch;
    private k camera;
    private h stage;
    private GameApp game;
    private ScaledImage backgroundImage;
    private TextLabel backgroundRegion;
    private CyclingImage firstButton, secondButton, thirdButton, fourthButton, fifthButton;
    private List<CyclingImage> buttons;
    public float scale = 1f;

    public OptionsScreen(final GameApp game) {
        super(game);
        this.game = game;
        camera = new k(Constants.screenWidth, Constants.screenHeight);
        camera.a.a(Constants.screenWidth / 2.0f, Constants.screenHeight / 2.0f, 0f);
        batch = new l();
        stage = new h();
        if (Constants.musicOn) {
            backgroundImage = Assets2.optionsTitle;
        } else {
            backgroundRegion = MenuButtons.infoButton;
        }
        // Buttons are created here and positioned by the Layout call
        firstButton = Assets2.backButtonTemplate.copy();
        secondButton = Assets2.debugButtonTemplate.copy();
        thirdButton = Assets2.feedbackButtonTemplate.copy();
        fourthButton = Assets2.settingButtonTemplate.copy();
        fifthButton = Assets2.creditsButtonTemplate.copy();

        buttons = new ArrayList<CyclingImage>();

        buttons.add(firstButton);

        if (Constants.debugOverlay) {
            buttons.add(secondButton);
        }
        buttons.add(thirdButton);
        buttons.add(fourthButton);
        if (Constants.adsEnabled) {
            buttons.add(fifthButton);
        }
        //lay out the title and the buttons
        Layout.layoutMenuItems((Constants.musicOn ? backgroundImage : backgroundRegion), new TextLabel[]{}, buttons);

        firstButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                firstPressed = true;
                ActorEffects.popIn(firstButton);
                return true;
            }
        });
        thirdButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                ActorEffects.popIn(thirdButton);
                thirdButton.nextFrame();
                Feedback.toggleFeedback();
                return true;
            }
        });
        fourthButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                ActorEffects.popIn(fourthButton);
                fourthButton.nextFrame();
                GameApp.settings.toggleSetting();
                return true;
            }
        });
        fifthButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                secondPressed = true;
                ActorEffects.popIn(fifthButton);
                return true;
            }
        });
        if (Constants.debugOverlay) {
            secondButton.a(new g() {
                @Override
                public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                    ActorEffects.popIn(secondButton);
                    secondButton.nextFrame();
                    Effects.toggleEffects();
                    return true;
                }
            });
        }
    }

    @Override
    public void a() {

        // slide the title and the menu buttons to their positions
        if (Constants.musicOn) {
            backgroundImage.targetPosition();
            ActorEffects.slideOutLeft(stage, backgroundImage, backgroundImage.getHomePosition());
        } else {
            backgroundRegion.targetPosition();
            ActorEffects.slideOutLeft(stage, backgroundRegion, backgroundRegion.getHomePosition());
        }

        for (int i = 0; i < buttons.size(); i++) {
            button = buttons.get(i);
            ActorEffects.slideOutLeft(stage, button, button.getHomePosition());
        }
        com.badlogic.gdx.h.d.a(stage);
    }

    @Override
    public void a(float deltaTime) {
        FrameUtil.clearScreen();

        camera.a();
        batch.a(camera.f);
        stage.i().a(camera);

        MainMenuScreen.angle += deltaTime * speed;
        MainMenuScreen.angle %= 360f;
        if (MainMenuScreen.angle < 0) MainMenuScreen.angle += 360.0f;
        batch.a();
        ShadowRenderer.renderShadowAlpha(batch, MainMenuScreen.angle);
        batch.b();
        stage.b();

        //update rendered scene
        stage.a();

        // Return to the main menu.
        if (ActorEffects.isAnimationDone(firstButton) && firstPressed) {
            MainMenuScreen.angleReset = true;
            firstPressed = false;
            nextScreen = game.ballGroupHolder;
            transition = true;
            StageAnimator.animateChildren(stage);
        }
        if (ActorEffects.isAnimationDone(fifthButton) && secondPressed) {
            GameApp.settings.showCredits();
            secondPressed = false;
        }
        // Back button on main options goes to mainmenu screen
        if (com.badlogic.gdx.h.d.c(4) && !transition) {
            nextScreen = game.ballGroupHolder;
            transition = true;
            MainMenuScreen.angleReset = true;
            StageAnimator.animateChildren(stage);
        }

        if (transition) {
            TransitionUtil.switchScreen(game, nextScreen, stage);
        }
    }

    @Override
    public void a(int width, int height) {
    }

    @Override
    public void b() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        transition = false;
    }

    @Override
    public void f() {
    }

    @Override
    public com.badlogic.gdx.l getInputProcessor() {
        return stage;
    }

}
