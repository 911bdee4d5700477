package com.renbezo.musiceggbeater;

import com.game.MusicMap;
import com.b.a.settings.GameApp;

import java.util.ArrayList;
import java.util.List;

public class MenuScreen implements com.badlogic.gdx.p {
    private com.badlogic.gdx.c.a_2 batch;
    private com.badlogic.gdx.f.a.h stage;

    private AnimatedButton replayButton, homeButton, rateButton, scoresButton, trophyButton, currentActor, selectSongButton;
    private List<AnimatedButton> menuButtons;

    public boolean
            restartRequested = false,
            homeRequested = false,
            extraFlag = false,
            rateRequested = false,
            scoresRequested = false,
            achievementsRequested = false,
            transitionPending = false,
            gameStartPending = false,
            selectSongRequested = false;

    public float layoutWidth;
    private GameApp game;
    private MusicMap musicMap;
    private int levelIndex;
    private SongInfo gameState;
    private boolean practiceMode;
    private int difficulty;
    private com.badlogic.gdx.p nextScreen;

    public MenuScreen(GameApp game, com.badlogic.gdx.f.a.h stage, MusicMap musicMap, com.badlogic.gdx.c.a_2 batch, int levelIndex, SongInfo gameState, boolean practiceMode, int difficulty) {
        this.game = game;
        this.stage = stage;
        this.musicMap = musicMap;
        this.batch = batch;
        this.levelIndex = levelIndex;
        this.gameState = gameState;
        this.practiceMode = practiceMode;
        this.difficulty = difficulty;

        // 1. Asset loading
        SoundAssets.assetManager.d();
        SoundAssets.loadAssets();
        SoundAssets.assetManager.b();

        // 2. Buttons
        new MenuButtons(true);
        replayButton = MenuButtons.replayButton.copy();
        homeButton = MenuButtons.homeButton.copy();
        rateButton = MenuButtons.starButton.copy();
        scoresButton = MenuButtons.scoresButton.copy();
        trophyButton = MenuButtons.trophyButton.copy();
        selectSongButton = MenuButtons.selectSongButton.copy();
        menuButtons = new ArrayList<>();
        menuButtons.add(replayButton);
        menuButtons.add(selectSongButton);
        menuButtons.add(homeButton);
        menuButtons.add(scoresButton);
        menuButtons.add(rateButton);

        layoutWidth = com.game.util.Layout.layoutRowActors(menuButtons);

        replayButton.a(new com.badlogic.gdx.f.a.g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f actor, float x, float y, int pointer, int button) {
                restartRequested = true;
                com.game.util.ActorEffects.popIn(replayButton);
                return true;
            }
        });

        homeButton.a(new com.badlogic.gdx.f.a.g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f actor, float x, float y, int pointer, int button) {
                homeRequested = true;
                com.game.util.ActorEffects.popIn(homeButton);
                return true;
            }
        });

        scoresButton.a(new com.badlogic.gdx.f.a.g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f actor, float x, float y, int pointer, int button) {
                scoresRequested = true;
                com.game.util.ActorEffects.popIn(scoresButton);
                return true;
            }
        });

        trophyButton.a(new com.badlogic.gdx.f.a.g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f actor, float x, float y, int pointer, int button) {
                achievementsRequested = true;
                com.game.util.ActorEffects.popIn(trophyButton);
                return true;
            }
        });

        rateButton.a(new com.badlogic.gdx.f.a.g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f actor, float x, float y, int pointer, int button) {
                rateRequested = true;
                com.game.util.ActorEffects.popIn(rateButton);
                return true;
            }
        });

        selectSongButton.a(new com.badlogic.gdx.f.a.g() {
            @Override
            public boolean a(com.badlogic.gdx.f.a.f actor, float x, float y, int pointer, int button) {
                selectSongRequested = true;
                com.game.util.ActorEffects.popIn(selectSongButton);
                return true;
            }
        });
    }

    @Override
    public void a() {//Метод вызывается один раз, при появлении этого экрана.
        for (int i = 0; i < menuButtons.size(); i++) {
            currentActor = menuButtons.get(i);
            com.game.util.ActorEffects.addUnique(stage, currentActor);
        }
        com.badlogic.gdx.h.d.a(stage);
        GameApp.settings.onMenuShown();
    }

    // Тут пишется логика, отрисовка и создание объектов
    @Override
    public void a(float delta) {
        // 4 = back key
        if (com.badlogic.gdx.h.d.c(4)) {
            if (!transitionPending) {
                nextScreen = game.ballGroupHolder;
                transitionPending = true;
            }
        }

        // Update the stage
        stage.b();
        stage.a();

        if (com.game.util.ActorEffects.isStopped(replayButton) && restartRequested) {
            restartRequested = false;
            gameStartPending = true;
        }

        if (com.game.util.ActorEffects.isStopped(homeButton) && homeRequested) {
            com.game.util.Effects.stop();
            homeRequested = false;
            nextScreen = game.ballGroupHolder;
            transitionPending = true;
        }

        if (com.game.util.ActorEffects.isStopped(scoresButton) && scoresRequested) {
            if (practiceMode || !practiceMode) {
                com.badlogic.gdx.o prefs = com.badlogic.gdx.h.a.a("StandartSong");
                int counter0 = prefs.b("0highScore", 0);
                int counter1 = prefs.b("1highScore", 0);
                int counter2 = prefs.b("2highScore", 0);
                int recordLevel = 0;
                if (counter0 < counter1) {
                    if (counter1 < counter2)
                        recordLevel = counter2;
                    else
                        recordLevel = counter1;
                } else {
                    if (counter0 < counter2)
                        recordLevel = counter2;
                    else
                        recordLevel = counter0;
                }
                GameApp.settings.showScores(recordLevel);
            }
            scoresRequested = false;
        }

        if (com.game.util.ActorEffects.isStopped(trophyButton) && achievementsRequested) {
            GameApp.settings.showAchievements();
            achievementsRequested = false;
        }

        if (com.game.util.ActorEffects.isStopped(rateButton) && rateRequested) {
            GameApp.settings.rateApp();
            rateRequested = false;
        }

        if (com.game.util.ActorEffects.isStopped(selectSongButton) && selectSongRequested) {
            selectSongRequested = false;
            nextScreen = game.layoutHelper;
            transitionPending = true;
        }

        if (transitionPending) {
            com.game.util.TransitionUtil.switchScreen(game, nextScreen, stage);
        }

        if (gameStartPending) {
            game.a(new GameScreen(game, musicMap, batch, levelIndex, gameState, practiceMode, difficulty));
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
        transitionPending = false;
        gameStartPending = false;
    }

    @Override
    public void f() {
        stage.c();
        transitionPending = false;
        gameStartPending = false;
    }

}
