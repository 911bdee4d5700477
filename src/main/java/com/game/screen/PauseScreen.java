/*
 * Pause screen that shows a heading, a version line and four buttons over the background, while
 * game.renderer keeps drawing inside the same batch pass. show deactivates the renderer if it is
 * active and slides every element in from the left. render acts on request flags only after the
 * matching button's pop effect has stopped. Back or a resume request sends the game to the main
 * menu, and transitionStarted keeps switchScreen being called on every frame until hide clears it.
 * Platform pause and resume are forwarded to the renderer.
 */
package com.game.screen;

import com.game.core.config.Constants;
import com.game.core.actor.CyclingImage;
import com.game.core.actor.ScaledImage;
import com.game.core.actor.TextLabel;
import com.b.a.render.ShadowRenderer;
import com.b.a.settings.GameApp;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.game.util.ActorEffects;
import com.game.util.Assets2;
import com.game.util.Effects;
import com.game.util.Feedback;
import com.game.util.FrameUtil;
import com.game.util.Layout;
import com.game.util.TransitionUtil;
import com.game.util.Version;

import java.util.Arrays;
import java.util.List;

public class PauseScreen implements Screen {

    private GameApp game;
    private Stage stage;
    /**
     * Request flags read by render, each cleared when it is handled. transitionStarted stays true
     * until hide.
     */
    public boolean resumeRequested, soundToggleRequested, musicToggleRequested, exitRequested, transitionStarted;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Screen nextScreen;
    private TextLabel title;
    private TextLabel appNameLabel;
    private CyclingImage button;
    private List<CyclingImage> buttons;
    private CyclingImage resumeButton;
    private CyclingImage soundButton;
    private CyclingImage musicButton;
    private CyclingImage exitButton;
    private ScaledImage logo;

    public PauseScreen(GameApp game) {
        this.game = game;
        camera = new OrthographicCamera(Constants.screenWidth, Constants.screenHeight);
        camera.position.set(Constants.screenWidth / 2.0f, Constants.screenHeight / 2.0f, 0f);
        batch = new SpriteBatch();
        stage = new Stage();
        // One font is shared by the title and the app name label.
        BitmapFont font = new BitmapFont(com.badlogic.gdx.Gdx.files.internal(GameApp.settings.getTitleFontFile()));
        title = new TextLabel(font, "");
        // The title sits at half the width and 90% of the height. show fills in its text.
        title.setPositionPercent(0.5f, 0.9f);
        appNameLabel = new TextLabel(font, Constants.appName);
        logo = Assets2.highScoreBox;
        resumeButton = Assets2.playButton.copy();
        soundButton = Assets2.soundButton.copy();
        musicButton = Assets2.musicButton.copy();
        exitButton = Assets2.homeButton.copy();
        // Arrays.asList gives a fixed-size list in this order, which is also the layout and
        // slide-in order.
        buttons = Arrays.asList(resumeButton, soundButton, musicButton, exitButton);
        // Constants.highScoreImageUsed chooses the logo or the text label as the heading, and show
        // checks the same flag.
        Layout.layoutMenuItems(Constants.highScoreImageUsed ? logo : appNameLabel, new TextLabel[]{}, buttons);
    }

    @Override
    public void show() {
        if (game.renderer.isActive()) {
            game.renderer.deactivate();
        }

        if (Constants.highScoreImageUsed) {
            logo.getShowPosition();
            ActorEffects.slideInFromLeft(stage, logo, logo.getShowPosition());
        } else {
            appNameLabel.getShowPosition();
            ActorEffects.slideInFromLeft(stage, appNameLabel, appNameLabel.getShowPosition());
        }
        // The title reads as the app name, a space, and the version name.
        String text = Constants.appName + " " + Version.getVersionName();
        title.setText(text, true, false);

        ActorEffects.slideInFromLeft(stage, title, title.getShowPosition());

        for (int i = 0; i < buttons.size(); i++) {
            button = buttons.get(i);
            ActorEffects.slideInFromLeft(stage, button, button.getShowPosition());
        }
        com.badlogic.gdx.Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float deltaTime) {
        FrameUtil.clearScreen();

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        stage.getViewport().setCamera(camera);

        batch.begin();
        ShadowRenderer.renderBackground(batch);
        // The renderer draws inside the same begin/end pair as the background and after it, so its
        // output appears on top.
        game.renderer.render(batch, deltaTime, camera);
        batch.end();
        stage.act();

        stage.draw();

        // Resume leads to the main menu screen.
        if (ActorEffects.isStopped(resumeButton) && resumeRequested) {
            resumeRequested = false;
            nextScreen = game.mainMenuScreen;
            transitionStarted = true;
        }
        if (ActorEffects.isStopped(soundButton) && soundToggleRequested) {
            Feedback.toggleFeedback();
            soundToggleRequested = false;
        }
        if (ActorEffects.isStopped(musicButton) && musicToggleRequested) {
            Effects.toggleMusic();
            musicToggleRequested = false;
        }

        if (ActorEffects.isStopped(exitButton) && exitRequested) {
            GameApp.settings.onExitPressed();
            exitRequested = false;
        }
        // Holding Back picks the main menu only once, because of the transitionStarted guard.
        if (com.badlogic.gdx.Gdx.input.isKeyPressed(Keys.BACK) && !transitionStarted) {
            nextScreen = game.mainMenuScreen;
            transitionStarted = true;
        }
        if (transitionStarted) {
            TransitionUtil.switchScreen(game, nextScreen, stage);
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        // Pause and resume are passed on to the shared renderer.
        game.renderer.pause();
    }

    @Override
    public void resume() {
        game.renderer.resume();
    }

    @Override
    public void hide() {
        transitionStarted = false;
    }

    @Override
    public void dispose() {

    }
}
