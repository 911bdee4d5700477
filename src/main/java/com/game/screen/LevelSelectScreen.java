package com.game.screen;

import com.game.core.config.Constants;
import com.game.core.actor.CyclingImage;
import com.game.core.actor.ScaledImage;
import com.game.core.actor.TextLabel;
import com.b.a.render.ShadowRenderer;
import com.b.a.settings.GameApp;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Screen;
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

    private Screen nextScreen;
    public boolean secondPressed = false;
    public boolean firstPressed = false;
    public boolean thirdPressed = false;
    public boolean transitioning = false;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private CyclingImage currentButton;
    private Stage stage;
    private int speed = 3;
    private GameApp game;
    private ScaledImage mainButton;
    private CyclingImage firstButton, secondButton, thirdButton;
    private List<CyclingImage> buttons;
    public float scale = 1.0f;

    public LevelSelectScreen(final GameApp game) {
        this.game = game;
        camera = new OrthographicCamera(Constants.screenWidth, Constants.screenHeight);
        camera.position.set(Constants.screenWidth / 2.0f, Constants.screenHeight / 2.0f, 0f);
        batch = new SpriteBatch();
        stage = new Stage();

        mainButton = Assets2.infoBox;

        firstButton = Assets2.homeButton.copy();
        secondButton = Assets2.playButton.copy();
        thirdButton = Assets2.scoresButton.copy();
        buttons = new ArrayList<CyclingImage>();
        buttons.add(firstButton);
        Layout.layoutMenuItems(mainButton, new TextLabel[] {}, buttons);

        firstButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                firstPressed = true;
                ActorEffects.popIn(firstButton);
                return true;
            }
        });

        secondButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                secondPressed = true;
                ActorEffects.popIn(secondButton);
                return true;
            }
        });
        thirdButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                thirdPressed = true;
                return true;
            }
        });
    }

    @Override
    public void show() {
        mainButton.getShowPosition();
        ActorEffects.slideOutLeft(stage, mainButton, mainButton.getShowPosition());

        for (int i = 0; i < buttons.size(); i++) {
            currentButton = buttons.get(i);
            ActorEffects.slideOutLeft(stage, currentButton, currentButton.getShowPosition());
        }
        com.badlogic.gdx.Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float deltaTime) {
        FrameUtil.clearScreen();
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        stage.getViewport().setCamera(camera);

        MainMenuScreen.angle += deltaTime * speed;
        MainMenuScreen.angle %= 360f;
        if (MainMenuScreen.angle < 0) MainMenuScreen.angle += 360.0f;
        batch.begin();
        ShadowRenderer.renderShadowAlpha(batch, MainMenuScreen.angle);

        batch.end();
        stage.act();

        // rendering scene graph
        stage.draw();

        // Transition when ready.
        if (ActorEffects.isStopped(firstButton) && firstPressed) {
            MainMenuScreen.angleReset = true;
            firstPressed = false;
            nextScreen = game.ballGroupHolder;
            transitioning = true;
            StageAnimator.animateChildren(stage);
        }
        if (ActorEffects.isStopped(secondButton) && secondPressed) {
            secondPressed = false;
            nextScreen = game.effects;
            transitioning = true;
            StageAnimator.animateChildren(stage);
        }
        if (ActorEffects.isStopped(thirdButton) && thirdPressed) {
            thirdPressed = false;
            nextScreen = game.ballController;
            transitioning = true;
            StageAnimator.animateChildren(stage);
        }
        // Back button returns to the main menu
        if (com.badlogic.gdx.Gdx.input.isKeyPressed(4) && !transitioning) {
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
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        transitioning = false;
    }

    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
    }

    @Override
    public com.badlogic.gdx.InputProcessor getInputProcessor() {
        return stage;
    }

}
