/*
 * Turns textures that the shared SoundAssets asset manager has already loaded into sprites, then
 * wraps them in the menu's AnimatedButton instances. Constructing a MenuButtons fills every public
 * static icon and button field, so other code reads them through the class rather than through an
 * instance, and each new construction replaces all of them. The textures must be finished loading
 * before either constructor runs, because every lookup goes straight to the asset manager.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MenuButtons {

    public static AnimatedButton shareButton, googleButton, replayButton,trophyButton,settingsButton,
            adsButton, selectSongButton,infoButton, homeButton, soundToggleButton, musicToggleButton,
            scoresButton, playButton, starButton;

    public static Sprite infoIcon,homeIcon,audioOnIcon,audioOffIcon,soundOnIcon,soundOffIcon,
            scoresIcon,playIcon,starIcon,shareIcon,circleBackground,googleIcon, replayIcon,trophyIcon,settingsIcon,
            adsIcon, selectSongIcon;

    static Random random = new Random();

    List<Texture> loadedTextures = new ArrayList<>();

    public MenuButtons() {
        loadButtons();
    }

    // Same as the no-arg constructor; the flag is not used.
    public MenuButtons(boolean isSecondStage) {
        loadButtons();
    }

    /**
     * Adds the "images/" prefix and the ".png" suffix, so "UI/home" becomes "images/UI/home.png";
     * libGDX's AssetManager.get throws if that asset has not been loaded yet instead of loading
     * it.
     */
    public static Texture loadImage(String path) {
        return SoundAssets.assetManager.get("images/" + path + ".png", Texture.class);
    }

    /**
     * Icons are created first because the buttons below take them as layers. The one
     * circleBackground sprite is the same object in every button's list, so a change to its
     * position or size reaches all of them.
     */
    private void loadButtons() {
        circleBackground = new Sprite(loadImage("UI/circle"));
        homeIcon = new Sprite(loadImage("UI/home"));
        soundOnIcon = new Sprite(loadImage("UI/soundOn"));
        soundOffIcon = new Sprite(loadImage("UI/soundOff"));
        audioOnIcon = new Sprite(loadImage("UI/audioOn"));
        audioOffIcon = new Sprite(loadImage("UI/audioOff"));
        scoresIcon = new Sprite(loadImage("UI/scores"));
        playIcon = new Sprite(loadImage("UI/play"));
        starIcon = new Sprite(loadImage("UI/star"));
        shareIcon = new Sprite(loadImage("UI/share"));
        googleIcon = new Sprite(loadImage("UI/google"));
        replayIcon = new Sprite(loadImage("UI/replay"));
        trophyIcon = new Sprite(loadImage("UI/trophy"));
        settingsIcon = new Sprite(loadImage("UI/settings"));
        adsIcon = new Sprite(loadImage("UI/ads"));
        infoIcon = new Sprite(loadImage("UI/info"));
        selectSongIcon = new Sprite(loadImage("UI/selectSong"));

        // Each list puts the circle backdrop first and the icon after it; the two toggle buttons
        // take an extra icon for their second state plus a "sound" or "music" tag.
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
