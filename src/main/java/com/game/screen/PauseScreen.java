package com.game.screen;

import com.game.core.config.Constants;
import com.game.core.actor.CyclingImage;
import com.game.core.actor.ScaledImage;
import com.game.core.actor.TextLabel;
import com.b.a.render.ShadowRenderer;
import com.b.a.settings.GameApp;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.p;
import com.game.util.ActorEffects;
import com.game.util.FrameUtil;
import com.game.util.TransitionUtil;
import com.game.util.Version;

import java.util.List;

public class PauseScreen implements p {

    private GameApp game;
    private h stage;
    public boolean resumeRequested, soundToggleRequested, musicToggleRequested, exitRequested, transitionStarted;
    private l batch;
    private k camera;
    private p nextScreen;
    private TextLabel title;
    private TextLabel background;
    private CyclingImage button;
    private List<CyclingImage> buttons;
    private CyclingImage resumeButton;
    private CyclingImage soundButton;
    private CyclingImage musicButton;
    private CyclingImage exitButton;
    private ScaledImage logo;

    @Override
    public void a() {
        if (game.renderer.isActive()) {
            game.renderer.deactivate();
        }

        if (Constants.firstRun) {
            logo.targetPosition();
            ActorEffects.slideOutLeft(stage, logo, logo.getHomePosition());
        } else {
            background.targetPosition();
            ActorEffects.slideOutLeft(stage, background, background.getHomePosition());
        }
        String text = Constants.serverUrl + " " + Version.getVersionName();
        title.setText(text, true, false);

        ActorEffects.slideOutLeft(stage, title, title.getHomePosition());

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

        batch.a();
        ShadowRenderer.renderShadow(batch);
        game.renderer.render(batch, deltaTime, camera);
        batch.b();
        stage.b();

        stage.a();

        if (ActorEffects.isAnimationDone(resumeButton) && resumeRequested) {
            resumeRequested = false;
            nextScreen = game.ballGroupHolder;
            transitionStarted = true;
        }
        if (ActorEffects.isAnimationDone(musicButton) && soundToggleRequested) {
            GameApp.settings.toggleSound();
            soundToggleRequested = false;
        }
        if (ActorEffects.isAnimationDone(soundButton) && musicToggleRequested) {
            GameApp.settings.toggleMusic(true);
            musicToggleRequested = false;
        }

        if (ActorEffects.isAnimationDone(exitButton) && exitRequested) {
            GameApp.settings.leaveGame();
            exitRequested = false;
        }
        if (com.badlogic.gdx.h.d.c(4) && !transitionStarted) {
            nextScreen = game.ballGroupHolder;
            transitionStarted = true;
        }
        if (transitionStarted) {
            TransitionUtil.switchScreen(game, nextScreen, stage);
        }
    }

    @Override
    public void a(int width, int height) {
    }

    @Override
    public void b() {
        game.renderer.pause();
    }

    @Override
    public void d() {
        game.renderer.resume();
    }

    @Override
    public void e() {
        transitionStarted = false;
    }

    @Override
    public void f() {

    }
}
