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
import com.game.util.FrameUtil;
import com.game.util.Layout;
import com.game.util.StageAnimator;
import com.game.util.TransitionUtil;
import com.soldarex.BaseScreen;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectScreen extends BaseScreen {

    private p nextScreen;
    public boolean secondPressed = false;
    public boolean firstPressed = false;
    public boolean thirdPressed = false;
    public boolean transitioning = false;
    private l batch;
    private k camera;
    private CyclingImage currentButton;
    private h stage;
    private int speed = 3;
    private GameApp game;
    private ScaledImage mainButton;
    private CyclingImage firstButton, secondButton, thirdButton;
    private List<CyclingImage> buttons;
    public float scale = 1.0f;

    public LevelSelectScreen(final GameApp game) {
        this.game = game;
        camera = new k(Constants.screenWidth, Constants.screenHeight);
        camera.a.a(Constants.screenWidth / 2.0f, Constants.screenHeight / 2.0f, 0f);
        batch = new l();
        stage = new h();

        mainButton = Assets2.levelSelectTitle;

        firstButton = Assets2.backButtonTemplate.copy();
        secondButton = Assets2.playButtonTemplate.copy();
        thirdButton = Assets2.scoresButtonTemplate.copy();
        buttons = new ArrayList<CyclingImage>();
        buttons.add(firstButton);
        Layout.layoutMenuItems(mainButton, new TextLabel[] {}, buttons);

        firstButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                firstPressed = true;
                ActorEffects.popIn(firstButton);
                return true;
            }
        });

        secondButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                secondPressed = true;
                ActorEffects.popIn(secondButton);
                return true;
            }
        });
        thirdButton.a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                thirdPressed = true;
                return true;
            }
        });
    }

    @Override
    public void a() {
        mainButton.targetPosition();
        ActorEffects.slideOutLeft(stage, mainButton, mainButton.getHomePosition());

        for (int i = 0; i < buttons.size(); i++) {
            currentButton = buttons.get(i);
            ActorEffects.slideOutLeft(stage, currentButton, currentButton.getHomePosition());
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

        // rendering scene graph
        stage.a();

        // Transition when ready.
        if (ActorEffects.isAnimationDone(firstButton) && firstPressed) {
            MainMenuScreen.angleReset = true;
            firstPressed = false;
            nextScreen = game.ballGroupHolder;
            transitioning = true;
            StageAnimator.animateChildren(stage);
        }
        if (ActorEffects.isAnimationDone(secondButton) && secondPressed) {
            secondPressed = false;
            nextScreen = game.effects;
            transitioning = true;
            StageAnimator.animateChildren(stage);
        }
        if (ActorEffects.isAnimationDone(thirdButton) && thirdPressed) {
            thirdPressed = false;
            nextScreen = game.ballController;
            transitioning = true;
            StageAnimator.animateChildren(stage);
        }
        // Back button returns to the main menu
        if (com.badlogic.gdx.h.d.c(4) && !transitioning) {
            MainMenuScreen.angleReset = true;
            nextScreen = game.ballGroupHolder;
            transitioning = true;
            StageAnimator.animateChildren(stage);
        }
        if (transitioning) {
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
        transitioning = false;
    }

    @Override
    public void f() {
    }

    @Override
    public com.badlogic.gdx.l getInputProcessor() {
        return stage;
    }

}
