/*
 * Shows a row of animated menu buttons and turns presses into screen changes, score submission,
 * achievements or app rating. Each touch listener only sets a request flag and starts a pop-in
 * effect. render() polls those flags every frame and acts on a flag only once that button's effect
 * reports stopped, so every action runs after its animation. Leaving the screen goes through
 * nextScreen plus transitionPending, while replay builds a fresh GameScreen from the values kept
 * by the constructor. hide() and dispose() clear both pending flags.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.MusicMap;
import com.b.a.settings.GameApp;

import java.util.ArrayList;
import java.util.List;

public class MenuScreen implements Screen {
    private FileHandle musicFile;
    private Stage stage;

    private AnimatedButton replayButton, homeButton, rateButton, scoresButton, trophyButton, currentActor, selectSongButton;
    private List<AnimatedButton> menuButtons;

    /**
     * Each request flag is set in a touchDown listener and cleared in render after the matching
     * effect stops, so one press triggers its action once.
     */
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
    private SongInfo songInfo;
    private boolean standardSong;
    private int themeIndex;
    private Screen nextScreen;

    /**
     * The map, file, level index, song info, standard flag and theme index are not used by the
     * menu itself; they are kept only to build a new GameScreen on replay.
     */
    public MenuScreen(GameApp game, Stage stage, MusicMap musicMap, FileHandle musicFile, int levelIndex, SongInfo songInfo, boolean standardSong, int themeIndex) {
        this.game = game;
        this.stage = stage;
        this.musicMap = musicMap;
        this.musicFile = musicFile;
        this.levelIndex = levelIndex;
        this.songInfo = songInfo;
        this.standardSong = standardSong;
        this.themeIndex = themeIndex;

        // 1. Asset loading
        SoundAssets.assetManager.clear();
        // Together with the clear() just above, this reloads every SoundAssets entry, and
        // finishLoading() blocks until all are loaded, so the assets are ready before any button
        // is built.
        SoundAssets.loadAssets();
        SoundAssets.assetManager.finishLoading();

        // 2. Buttons
        new MenuButtons(true);
        // The MenuButtons instance is made only for its effect on the static button fields read
        // below; listeners are then added to what copy() returns, not to those static fields.
        replayButton = MenuButtons.replayButton.copy();
        homeButton = MenuButtons.homeButton.copy();
        rateButton = MenuButtons.starButton.copy();
        scoresButton = MenuButtons.scoresButton.copy();
        trophyButton = MenuButtons.trophyButton.copy();
        selectSongButton = MenuButtons.selectSongButton.copy();
        // The list order is the order handed to layoutRowActors and the order in which show()
        // slides the buttons in; trophyButton is not added.
        menuButtons = new ArrayList<>();
        menuButtons.add(replayButton);
        menuButtons.add(selectSongButton);
        menuButtons.add(homeButton);
        menuButtons.add(scoresButton);
        menuButtons.add(rateButton);

        // layoutRowActors returns a width, which is kept in the public layoutWidth.
        layoutWidth = com.game.util.Layout.layoutRowActors(menuButtons);

        replayButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true from touchDown tells scene2d the touch was handled by this
                // button, and the same pattern is used by every listener below.
                restartRequested = true;
                com.game.util.ActorEffects.popIn(replayButton);
                return true;
            }
        });

        homeButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                homeRequested = true;
                com.game.util.ActorEffects.popIn(homeButton);
                return true;
            }
        });

        scoresButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                scoresRequested = true;
                com.game.util.ActorEffects.popIn(scoresButton);
                return true;
            }
        });

        trophyButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                achievementsRequested = true;
                com.game.util.ActorEffects.popIn(trophyButton);
                return true;
            }
        });

        rateButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                rateRequested = true;
                com.game.util.ActorEffects.popIn(rateButton);
                return true;
            }
        });

        selectSongButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                selectSongRequested = true;
                com.game.util.ActorEffects.popIn(selectSongButton);
                return true;
            }
        });
    }

    @Override
    public void show() {//Метод вызывается один раз, при появлении этого экрана.
        // currentActor only holds the button being animated in the current pass.
        for (int i = 0; i < menuButtons.size(); i++) {
            currentActor = menuButtons.get(i);
            com.game.util.ActorEffects.slideInTo(stage, currentActor);
        }
        // The stage must be the input processor or none of the listeners above receive touches.
        Gdx.input.setInputProcessor(stage);
        GameApp.settings.showInterstitial();
    }

    // Тут пишется логика, отрисовка и создание объектов
    @Override
    public void render(float delta) {
        // 4 = back key
        if (Gdx.input.isKeyPressed(Keys.BACK)) {
            // isKeyPressed stays true on every frame the key is held, so the guard lets only the
            // first such frame choose a target and stops it from overwriting a transition already
            // chosen by a button.
            if (!transitionPending) {
                nextScreen = game.mainMenuScreen;
                transitionPending = true;
            }
        }

        // Update the stage
        stage.act();
        // The stage acts before the flags are checked, so the effect state seen below is up to
        // date for this frame.
        stage.draw();

        if (com.game.util.ActorEffects.isStopped(replayButton) && restartRequested) {
            restartRequested = false;
            gameStartPending = true;
        }

        // Going home pauses the music before the switch, while the song-list path below switches
        // without pausing.
        if (com.game.util.ActorEffects.isStopped(homeButton) && homeRequested) {
            com.game.util.Effects.pauseMusic();
            homeRequested = false;
            nextScreen = game.mainMenuScreen;
            transitionPending = true;
        }

        if (com.game.util.ActorEffects.isStopped(scoresButton) && scoresRequested) {
            if (standardSong || !standardSong) {
                Preferences prefs = Gdx.app.getPreferences("StandartSong");
                int highScore0 = prefs.getInteger("0highScore", 0);
                int highScore1 = prefs.getInteger("1highScore", 0);
                int highScore2 = prefs.getInteger("2highScore", 0);
                // bestScore becomes the largest of the three stored scores, with 0 for any missing
                // key: for 5, 9 and 7, 5 < 9 and then 9 < 7 is false, so 9 is kept.
                int bestScore = 0;
                if (highScore0 < highScore1) {
                    if (highScore1 < highScore2)
                        bestScore = highScore2;
                    else
                        bestScore = highScore1;
                } else {
                    if (highScore0 < highScore2)
                        bestScore = highScore2;
                    else
                        bestScore = highScore0;
                }
                GameApp.settings.submitScoreWhenConnected(bestScore);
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
            nextScreen = game.songListScreen;
            transitionPending = true;
        }

        // transitionPending stays true after the call, so switchScreen is called again on each
        // later frame until hide() or dispose() clears it.
        if (transitionPending) {
            com.game.util.TransitionUtil.switchScreen(game, nextScreen, stage);
        }

        if (gameStartPending) {
            // gameStartPending is not cleared here either, so this also repeats on later frames
            // until hide() or dispose() resets it.
            game.setScreen(new GameScreen(game, musicMap, musicFile, levelIndex, songInfo, standardSong, themeIndex));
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
        // Resetting both flags keeps a screen that is shown again from jumping straight to its
        // previous target.
        transitionPending = false;
        gameStartPending = false;
    }

    @Override
    public void dispose() {
        // The stage came from the constructor, so anyone still holding it must not use it after
        // this.
        stage.dispose();
        transitionPending = false;
        gameStartPending = false;
    }

}
