package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.n;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MenuButtons {

    public static AnimatedButton shareButton, googleButton, replayButton,trophyButton,settingsButton,
            adsButton, selectSongButton,infoButton, homeButton, soundToggleButton, musicToggleButton,
            scoresButton, playButton, starButton;

    public static k infoIcon,homeIcon,audioOnIcon,audioOffIcon,soundOnIcon,soundOffIcon,
            scoresIcon,playIcon,starIcon,shareIcon,circleBackground,googleIcon, replayIcon,trophyIcon,settingsIcon,
            adsIcon, selectSongIcon;

    static Random random = new Random();

    List<n> loadedTextures = new ArrayList<>();

    public MenuButtons() {
        loadButtons();
    }

    // Same as the no-arg constructor; the flag is not used.
    public MenuButtons(boolean isSecondStage) {
        loadButtons();
    }

    public static n loadImage(String path) {
        return SoundAssets.assetManager.a("images/" + path + ".png", n.class);
    }

    private void loadButtons() {
        circleBackground = new k(loadImage("UI/circle"));
        homeIcon = new k(loadImage("UI/home"));
        soundOnIcon = new k(loadImage("UI/soundOn"));
        soundOffIcon = new k(loadImage("UI/soundOff"));
        audioOnIcon = new k(loadImage("UI/audioOn"));
        audioOffIcon = new k(loadImage("UI/audioOff"));
        scoresIcon = new k(loadImage("UI/scores"));
        playIcon = new k(loadImage("UI/play"));
        starIcon = new k(loadImage("UI/star"));
        shareIcon = new k(loadImage("UI/share"));
        googleIcon = new k(loadImage("UI/google"));
        replayIcon = new k(loadImage("UI/replay"));
        trophyIcon = new k(loadImage("UI/trophy"));
        settingsIcon = new k(loadImage("UI/settings"));
        adsIcon = new k(loadImage("UI/ads"));
        infoIcon = new k(loadImage("UI/info"));
        selectSongIcon = new k(loadImage("UI/selectSong"));

        homeButton = new AnimatedButton(Arrays.asList(circleBackground, homeIcon));
        soundToggleButton = new AnimatedButton(Arrays.asList(circleBackground, audioOnIcon, audioOffIcon), "sound");
        musicToggleButton = new AnimatedButton(Arrays.asList(circleBackground, soundOnIcon, soundOffIcon), "music");
        scoresButton = new AnimatedButton(Arrays.asList(circleBackground, scoresIcon));
        playButton = new AnimatedButton(Arrays.asList(circleBackground, playIcon));
        starButton = new AnimatedButton(Arrays.asList(circleBackground, starIcon));
        shareButton = new AnimatedButton(Arrays.asList(circleBackground, shareIcon));
        googleButton = new AnimatedButton(Arrays.asList(circleBackground, googleIcon));
        replayButton = new AnimatedButton(Arrays.asList(circleBackground, replayIcon));
        trophyButton = new AnimatedButton(Arrays.asList(circleBackground, trophyIcon));
        settingsButton = new AnimatedButton(Arrays.asList(circleBackground, settingsIcon));
        adsButton = new AnimatedButton(Arrays.asList(circleBackground, adsIcon));
        infoButton = new AnimatedButton(Arrays.asList(circleBackground, infoIcon));
        selectSongButton = new AnimatedButton(Arrays.asList(circleBackground, selectSongIcon));
    }
}
