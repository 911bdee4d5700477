/*
 * Shows a ready label, counts down on a half-second timer, and moves to the song list once the go
 * text has been shown. The constructor builds the camera, batch, stage and label. show slides the
 * label in, and render starts the timer only after every stage child reports ready. Each timer
 * tick fires on the java.util.Timer thread but hands its work to the render thread, which owns
 * countdown and countdownDone. hide puts the label, the counter and both flags back to their start
 * values, so the next show runs the whole sequence again.
 */
package com.game.screen;

import com.renbezo.musiceggbeater.SongListScreen;
import com.game.core.config.Constants;
import com.game.core.actor.TextLabel;
import com.b.a.render.ShadowRenderer;
import com.b.a.settings.GameApp;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.game.util.ActorEffects;
import com.game.util.FrameUtil;
import com.game.util.StageAnimator;
import com.game.util.TransitionUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownScreen implements Screen {

    private Stage stage;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    GameApp game;
    private TextLabel countdownLabel;
    /**
     * Starts at 3 and drops by one on each tick. The value -1 is the signal to show the go text
     * and stop the timer.
     */
    private int countdown = 3;
    /**
     * countdownDone tells render to switch screens. timerStarted keeps render from creating a
     * second timer on later frames.
     */
    private boolean countdownDone, timerStarted;

    public CountdownScreen(GameApp game) {
        this.game = game;
        camera = new OrthographicCamera(Constants.screenWidth, Constants.screenHeight);
        camera.position.set(Constants.screenWidth / 2.0f, Constants.screenHeight / 2.0f, 0f);
        batch = new SpriteBatch();
        stage = new Stage();
        countdownLabel = new TextLabel(new BitmapFont(Gdx.files.internal(GameApp.settings.getTitleFontFile())), Constants.countdownReady);
        countdownLabel.setPositionPercent(0.5f, 0.5f);
    }

    private void startCountdown() {
        // With a 0 ms delay and a 500 ms period, starting from 3 the ticks show 3, 2, 1 and 0. The
        // fifth tick, about 2000 ms in, shows the go text and ends the timer.
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // the label, the stage and the flags belong to the render thread
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (countdown == -1) {
                            countdownLabel.setText(Constants.countdownGo, true, true);
                            StageAnimator.animateChildren(stage);
                            countdownDone = true;
                            timer.purge();
                            // Cancelling ends the timer's schedule, so no tick follows the go
                            // step.
                            timer.cancel();
                        } else {
                            countdownLabel.setText(String.valueOf(countdown), true, true);
                            countdownLabel.getShowPosition();
                            countdown--;
                        }
                    }
                });
            }
        }, 0, 500);
    }

    @Override
    public void show() {
        game.renderer.reset();
        countdownLabel.getShowPosition();
        ActorEffects.slideInWithOffset(stage, countdownLabel, countdownLabel.getShowPosition());
        GameApp.settings.setBannerVisible(false);
    }

    @Override
    public void render(float deltaTime) {
        // Waiting for every stage child to be ready keeps the count from starting while the label
        // is still sliding in.
        if (TransitionUtil.areAllChildrenReady(stage) && !timerStarted) {
            timerStarted = true;
            startCountdown();
        }

        FrameUtil.clearScreen();

        camera.update();
        batch.setProjectionMatrix(camera.combined);

        stage.getViewport().setCamera(camera);

        batch.begin();
        ShadowRenderer.renderBackground(batch);
        batch.end();
        stage.act();

        stage.draw();

        // Stays true until hide, so the switch call runs on every frame after the go step.
        if (countdownDone) {
            TransitionUtil.switchScreen(game, new SongListScreen(game), stage);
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
        // Restores the start state so a later show begins again from the ready text and a count of
        // 3.
        countdownLabel.setText(Constants.countdownReady, true, true);
        countdown = 3;
        countdownDone = false;
        timerStarted = false;
    }

    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
    }

}
