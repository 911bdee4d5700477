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

    private Screen nextScreen;


    private CyclingImage button;
    private int speed = 3;
    public boolean firstPressed = false;
    public boolean secondPressed = false;
    public boolean transition = false;

    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Stage stage;
    private GameApp game;
    private ScaledImage backgroundImage;
    private TextLabel backgroundRegion;
    private CyclingImage firstButton, secondButton, thirdButton, fourthButton, fifthButton;
    private List<CyclingImage> buttons;
    public float scale = 1f;

    public OptionsScreen(final GameApp game) {
        super(game);
        this.game = game;
        camera = new OrthographicCamera(Constants.screenWidth, Constants.screenHeight);
        camera.position.set(Constants.screenWidth / 2.0f, Constants.screenHeight / 2.0f, 0f);
        batch = new SpriteBatch();
        stage = new Stage();
        if (Constants.musicOn) {
            backgroundImage = Assets2.settingsBox;
        } else {
            backgroundRegion = MenuButtons.infoButton;
        }
        // Buttons are created here and positioned by the Layout call
        firstButton = Assets2.homeButton.copy();
        secondButton = Assets2.musicButton.copy();
        thirdButton = Assets2.soundButton.copy();
        fourthButton = Assets2.googleButton.copy();
        fifthButton = Assets2.infoButton.copy();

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

        firstButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                firstPressed = true;
                ActorEffects.popIn(firstButton);
                return true;
            }
        });
        thirdButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ActorEffects.popIn(thirdButton);
                thirdButton.nextFrame();
                Feedback.toggleFeedback();
                return true;
            }
        });
        fourthButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ActorEffects.popIn(fourthButton);
                fourthButton.nextFrame();
                GameApp.settings.toggleSetting();
                return true;
            }
        });
        fifthButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                secondPressed = true;
                ActorEffects.popIn(fifthButton);
                return true;
            }
        });
        if (Constants.debugOverlay) {
            secondButton.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    ActorEffects.popIn(secondButton);
                    secondButton.nextFrame();
                    Effects.toggleMusic();
                    return true;
                }
            });
        }
    }

    @Override
    public void show() {

        // slide the title and the menu buttons to their positions
        if (Constants.musicOn) {
            backgroundImage.getShowPosition();
            ActorEffects.slideOutLeft(stage, backgroundImage, backgroundImage.getShowPosition());
        } else {
            backgroundRegion.getShowPosition();
            ActorEffects.slideOutLeft(stage, backgroundRegion, backgroundRegion.getShowPosition());
        }

        for (int i = 0; i < buttons.size(); i++) {
            button = buttons.get(i);
            ActorEffects.slideOutLeft(stage, button, button.getShowPosition());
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

        //update rendered scene
        stage.draw();

        // Return to the main menu.
        if (ActorEffects.isStopped(firstButton) && firstPressed) {
            MainMenuScreen.angleReset = true;
            firstPressed = false;
            nextScreen = game.ballGroupHolder;
            transition = true;
            StageAnimator.animateChildren(stage);
        }
        if (ActorEffects.isStopped(fifthButton) && secondPressed) {
            GameApp.settings.showCredits();
            secondPressed = false;
        }
        // Back button on main options goes to mainmenu screen
        if (com.badlogic.gdx.Gdx.input.isKeyPressed(4) && !transition) {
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
        transition = false;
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
