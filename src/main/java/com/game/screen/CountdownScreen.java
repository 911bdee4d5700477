package com.game.screen;

import com.renbezo.musiceggbeater.SongListScreen;
import com.game.core.config.Constants;
import com.game.core.actor.TextLabel;
import com.b.a.render.ShadowRenderer;
import com.b.a.settings.GameApp;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.p;
import com.game.util.ActorEffects;
import com.game.util.FrameUtil;
import com.game.util.StageAnimator;
import com.game.util.TransitionUtil;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownScreen implements p {

    private h stage;
    private l batch;
    private k camera;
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
                    countdownLabel.targetPosition();
                    countdown--;
                }
            }
        }, 0, 500);
    }

    @Override
    public void a() {
        game.renderer.reset();
        countdownLabel.targetPosition();
        ActorEffects.slideInTo(stage, countdownLabel, countdownLabel.getHomePosition());
        GameApp.settings.setBannerVisible(false);
    }

    @Override
    public void a(float deltaTime) {
        if (TransitionUtil.hasEntered(stage) && !timerStarted) {
            timerStarted = true;
            startCountdown();
        }

        FrameUtil.clearScreen();

        camera.a();
        batch.a(camera.f);

        stage.i().a(camera);

        batch.a();
        ShadowRenderer.renderShadow(batch);
        batch.b();
        stage.b();

        stage.a();

        if (countdownDone) {
            TransitionUtil.switchScreen(game, new SongListScreen(game), stage);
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
        countdownLabel.setText(Constants.fontName, true, true);
        countdown = 3;
        countdownDone = false;
        timerStarted = false;
    }

    @Override
    public void f() {
        stage.c();
        batch.c();
    }

}
