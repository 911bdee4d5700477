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
    private int countdown;
    private boolean countdownDone, timerStarted;

    private void startCountdown() {
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                if (countdown == -1) {
                    countdownLabel.setText(Constants.fontPath, true, true);
                    StageAnimator.animateChildren(stage);
                    countdownDone = true;
                    timer.purge();
                    timer.cancel();
                } else {
                    countdownLabel.setText(String.valueOf(countdown), true, true);
                    countdownLabel.getShowPosition();
                    countdown--;
                }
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
        if (TransitionUtil.areAllChildrenReady(stage) && !timerStarted) {
            timerStarted = true;
            startCountdown();
        }

        FrameUtil.clearScreen();

        camera.update();
        batch.setProjectionMatrix(camera.combined);

        stage.getViewport().setCamera(camera);

        batch.begin();
        ShadowRenderer.renderShadow(batch);
        batch.end();
        stage.act();

        stage.draw();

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
        countdownLabel.setText(Constants.fontName, true, true);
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
