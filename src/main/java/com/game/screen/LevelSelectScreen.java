/*
 * Menu screen that slides a title box and a home button in from the left, draws the rotating star
 * background, and moves to another screen once a press has finished its pop effect or Back is
 * held. Touch listeners only set a flag and start the pop. render checks each flag against
 * ActorEffects.isStopped, so the switch waits for the effect to end. Once transitioning is set it
 * stays set, and switchScreen is called on every frame until hide clears it. The star angle is the
 * static MainMenuScreen.angle, so the background keeps turning across screens without a jump.
 */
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
import com.badlogic.gdx.Input.Keys;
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
    /**
     * Set by the touch listeners and consumed in render once the pressed button's effect has
     * stopped.
     */
    public boolean playPressed = false;
    public boolean homePressed = false;
    public boolean scoresPressed = false;
    /**
     * Set once a target screen is chosen. It stops the Back check from restarting the exit
     * animation and is cleared only in hide.
     */
    public boolean transitioning = false;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private CyclingImage currentButton;
    private Stage stage;
    /**
     * Degrees added to the shared star angle per second of frame time.
     */
    private int speed = 3;
    private GameApp game;
    private ScaledImage titleImage;
    private CyclingImage homeButton, playButton, scoresButton;
    private List<CyclingImage> buttons;
    public float scale = 1.0f;

    public LevelSelectScreen(final GameApp game) {
        this.game = game;
        camera = new OrthographicCamera(Constants.screenWidth, Constants.screenHeight);
        camera.position.set(Constants.screenWidth / 2.0f, Constants.screenHeight / 2.0f, 0f);
        batch = new SpriteBatch();
        stage = new Stage();

        // The shared info box asset is used directly, not copied the way the buttons are.
        titleImage = Assets2.infoBox;

        // Buttons are copied from the shared assets so that listeners and positions added here
        // stay on this screen's own instances.
        homeButton = Assets2.homeButton.copy();
        playButton = Assets2.playButton.copy();
        scoresButton = Assets2.scoresButton.copy();
        buttons = new ArrayList<CyclingImage>();
        // Only homeButton goes in the list, so it is the one button laid out by Layout and slid in
        // by show.
        buttons.add(homeButton);
        Layout.layoutMenuItems(titleImage, new TextLabel[] {}, buttons);

        homeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                homePressed = true;
                ActorEffects.popIn(homeButton);
                return true;
            }
        });

        playButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                playPressed = true;
                ActorEffects.popIn(playButton);
                return true;
            }
        });
        scoresButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                scoresPressed = true;
                return true;
            }
        });
    }

    @Override
    public void show() {
        titleImage.getShowPosition();
        ActorEffects.slideInFromLeft(stage, titleImage, titleImage.getShowPosition());

        for (int i = 0; i < buttons.size(); i++) {
            currentButton = buttons.get(i);
            ActorEffects.slideInFromLeft(stage, currentButton, currentButton.getShowPosition());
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
        // Wraps the angle into 0 to 360. With angle 359.9, delta 0.05 and speed 3, the sum 360.05
        // becomes 0.05.
        MainMenuScreen.angle %= 360f;
        // Java's % keeps the sign of the dividend, so a negative sum would stay negative without
        // this shift.
        if (MainMenuScreen.angle < 0) MainMenuScreen.angle += 360.0f;
        batch.begin();
        ShadowRenderer.renderBackgroundAndStars(batch, MainMenuScreen.angle);

        batch.end();
        stage.act();

        // rendering scene graph
        stage.draw();

        // Transition when ready.
        if (ActorEffects.isStopped(homeButton) && homePressed) {
            // Tells MainMenuScreen.show not to zero the star angle, so the background keeps its
            // rotation on return.
            MainMenuScreen.angleReset = true;
            homePressed = false;
            nextScreen = game.mainMenuScreen;
            transitioning = true;
            // Starts the exit animation of the stage children before the transitioning block below
            // calls switchScreen.
            StageAnimator.animateChildren(stage);
        }
        if (ActorEffects.isStopped(playButton) && playPressed) {
            playPressed = false;
            nextScreen = game.countdownScreen;
            transitioning = true;
            StageAnimator.animateChildren(stage);
        }
        if (ActorEffects.isStopped(scoresButton) && scoresPressed) {
            scoresPressed = false;
            nextScreen = game.pauseScreen;
            transitioning = true;
            StageAnimator.animateChildren(stage);
        }
        // Back button returns to the main menu
        if (com.badlogic.gdx.Gdx.input.isKeyPressed(Keys.BACK) && !transitioning) {
            // isKeyPressed is true on every frame the key is held. The transitioning guard means
            // only the first such frame picks the target and starts the animation.
            MainMenuScreen.angleReset = true;
            nextScreen = game.mainMenuScreen;
            transitioning = true;
            StageAnimator.animateChildren(stage);
        }
        if (transitioning) {
            // Called on every frame while transitioning holds. One of the branches above must have
            // set nextScreen first.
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
        // Clearing the flag lets the screen transition again the next time it is shown.
        transitioning = false;
    }

    @Override
    public void dispose() {
        batch.dispose();
        stage.dispose();
    }

    @Override
    public com.badlogic.gdx.InputProcessor getInputProcessor() {
        // Gives BaseScreen the stage as this screen's input processor.
        return stage;
    }

}
