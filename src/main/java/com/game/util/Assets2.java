/*
 * Loads the game's menu graphics from the shared Assets.assetManager and exposes them through
 * public static fields that other classes read. Construction runs three steps in order: the
 * optional full-screen background, then the icon sprites and their buttons, then the title labels
 * and optional heading images. Each button pairs the one buttonBase sprite with its icon in a
 * CyclingImage, and the title labels are written straight into MenuButtons. Every texture must
 * already be loaded, because each lookup calls AssetManager.get, which does not load on demand.
 * Constructing again reassigns every static field it sets.
 */
package com.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.core.actor.CyclingImage;
import com.game.core.actor.ScaledImage;
import com.game.core.actor.TextLabel;
import com.b.a.settings.GameApp;
import com.game.core.config.Constants;
import com.game.core.config.Units;
import com.b.a.render.ShadowRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Assets2 {

    /**
     * Built in initButtons, so each stays null until an Assets2 instance has been constructed.
     */
    public static CyclingImage shareButton, googleButton, replayButton, trophyButton, settingsButton, adsButton, privacyButton;

    public static Sprite titleImage, gameOverImage, highScoreImage, settingsImage, infoImage;
    /**
     * Each heading sprite and its box is assigned only when its Constants image flag is true;
     * otherwise the field stays null.
     */
    public static ScaledImage titleBox, gameOverBox, highScoreBox, settingsBox, infoBox;

    public static Sprite backgroundImage, starsImage;

    public static Sprite infoIcon, homeIcon, audioOnIcon, audioOffIcon, soundOnIcon, soundOffIcon, scoresIcon, playIcon, starIcon, shareIcon, buttonBase, googleIcon, replayIcon, trophyIcon, settingsIcon, adsIcon, privacyIcon;

    public static CyclingImage infoButton, homeButton, soundButton, musicButton, scoresButton, playButton, starButton;

    List<Texture> textures = new ArrayList<>();
    static Random random = new Random();

    public Assets2() {
        if (Constants.backgroundImageUsed) initBackground();
        initButtons();
        initTitles();
    }

    /**
     * Resizes the sprite in place to a target width or height, keeps its aspect ratio, and returns
     * the same sprite so calls can be chained. A target of zero or less is skipped, and if both
     * targets are positive the height call runs last and wins. Example: a 400x200 sprite has a
     * ratio of 2, so targetWidth 300 with targetHeight 0 gives 300x150.
     */
    public static Sprite scaleTexture(Sprite sprite, float targetWidth, float targetHeight) {
        float aspectRatio = sprite.getWidth() / sprite.getHeight();
        if (targetWidth > 0) sprite.setSize(targetWidth, targetWidth / aspectRatio);
        if (targetHeight > 0) sprite.setSize(targetHeight * aspectRatio, targetHeight);
        return sprite;
    }

    /**
     * Both loaders take a path relative to images/ with no extension, so loadPng("UI/home")
     * fetches images/UI/home.png.
     */
    public static Texture loadPng(String path) {return Assets.assetManager.get("images/" + path + ".png", Texture.class);}
    public static Texture loadJpg(String path) {return Assets.assetManager.get("images/" + path + ".jpg", Texture.class);}
    // Uses the second path when the asset manager has it, otherwise the first.
    private Texture loadFirstAvailable(String[] paths) {
        // Unlike loadPng, these are full asset paths. The array needs at least two entries, and
        // index 1 holds the preferred file.
        String selectedPath = Assets.assetManager.isLoaded(paths[1]) ? paths[1] : paths[0];
        return Assets.assetManager.get(selectedPath, Texture.class);
    }

    private void initBackground() {
        backgroundImage = new Sprite(loadJpg("edit/background"));
        starsImage = new Sprite(loadPng("edit/bg_stars2"));

        // Both layers are stretched to the screen size in pixels, so the image's own aspect ratio
        // is not kept.
        backgroundImage.setBounds(0.0F, 0.0F, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        starsImage.setBounds(0.0F, 0.0F, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        ShadowRenderer.backgroundSprite = backgroundImage;
        ShadowRenderer.starsSprite = starsImage;
    }

    private void initButtons() {


        // The "custom" skin reads images/edit/custom.png, and any other skin name reads
        // images/UI/<skinName>.png.
        buttonBase = Constants.skinName.equals("custom") ? new Sprite(loadPng("edit/" + Constants.skinName)) : new Sprite(loadPng("UI/" + Constants.skinName));
        homeIcon = new Sprite(loadPng("UI/home"));
        soundOnIcon = new Sprite(loadPng("UI/soundOn"));
        soundOffIcon = new Sprite(loadPng("UI/soundOff"));
        audioOnIcon = new Sprite(loadPng("UI/audioOn"));
        audioOffIcon = new Sprite(loadPng("UI/audioOff"));
        scoresIcon = new Sprite(loadPng("UI/scores"));
        playIcon = new Sprite(loadPng("UI/play"));
        starIcon = new Sprite(loadPng("UI/star"));
        shareIcon = new Sprite(loadPng("UI/share"));
        googleIcon = new Sprite(loadPng("UI/google"));
        replayIcon = new Sprite(loadPng("UI/replay"));
        trophyIcon = new Sprite(loadPng("UI/trophy"));
        settingsIcon = new Sprite(loadPng("UI/settings"));
        adsIcon = new Sprite(loadPng("UI/ads"));
        infoIcon = new Sprite(loadPng("UI/info"));
        privacyIcon = new Sprite(loadPng("UI/DataPrivacy"));

            // Sprite.setColor sets a tint that multiplies the texture colour, so white icons show
            // the Constants colour exactly.
            homeIcon.setColor(Constants.homeIconColor);
            audioOnIcon.setColor(Constants.audioOnIconColor);
            audioOffIcon.setColor(Constants.audioOffIconColor);
            soundOnIcon.setColor(Constants.soundOnIconColor);
            soundOffIcon.setColor(Constants.soundOffIconColor);
            scoresIcon.setColor(Constants.scoreIconColor);
            playIcon.setColor(Constants.playIconColor);
            starIcon.setColor(Constants.starIconColor);
            shareIcon.setColor(Constants.shareIconColor);
            googleIcon.setColor(Constants.googleIconColor);
            replayIcon.setColor(Constants.replayIconColor);
            trophyIcon.setColor(Constants.trophyIconColor);
            settingsIcon.setColor(Constants.settingsIconColor);
            adsIcon.setColor(Constants.adsIconColor);
            infoIcon.setColor(Constants.infoIconColor);
            privacyIcon.setColor(Constants.dataPrivacyIconColor);


        // Every list begins with buttonBase, the single Sprite object loaded above, followed by
        // the icon sprites.
        homeButton = new CyclingImage(Arrays.asList(buttonBase, homeIcon));
        // The sound and music buttons carry an on icon and an off icon, plus a name that matches
        // the keys GamePreferences.isEnabled recognises.
        soundButton = new CyclingImage(Arrays.asList(buttonBase, audioOnIcon, audioOffIcon), "sound");
        musicButton = new CyclingImage(Arrays.asList(buttonBase, soundOnIcon, soundOffIcon), "music");
        scoresButton = new CyclingImage(Arrays.asList(buttonBase, scoresIcon));
        playButton = new CyclingImage(Arrays.asList(buttonBase, playIcon));
        starButton = new CyclingImage(Arrays.asList(buttonBase, starIcon));
        shareButton = new CyclingImage(Arrays.asList(buttonBase, shareIcon));
        googleButton = new CyclingImage(Arrays.asList(buttonBase, googleIcon));
        replayButton = new CyclingImage(Arrays.asList(buttonBase, replayIcon));
        trophyButton = new CyclingImage(Arrays.asList(buttonBase, trophyIcon));
        settingsButton = new CyclingImage(Arrays.asList(buttonBase, settingsIcon));
        adsButton = new CyclingImage(Arrays.asList(buttonBase, adsIcon));
        infoButton = new CyclingImage(Arrays.asList(buttonBase, infoIcon));
        privacyButton = new CyclingImage(Arrays.asList(buttonBase, privacyIcon));
    }

    private void initTitles() {

        // One font instance serves all four labels below, and its file path comes from the app
        // settings.
        BitmapFont titleFont = new BitmapFont(Gdx.files.internal(GameApp.settings.getTitleFontFile()));
        MenuButtons.titleLabel = new TextLabel(titleFont, Constants.appName);
        MenuButtons.bestScoreLabel = new TextLabel(titleFont, GameApp.settings.getBestScorePrefix());
        // Starts at "0", and Version.recordPlay rewrites it after each play.
        MenuButtons.playCountLabel = new TextLabel(titleFont, "0");
        MenuButtons.settingsTitleLabel = new TextLabel(titleFont, GameApp.settings.getSettingsTitle());

        // Builds the folder from the device language code; an English locale gives
        // data/languages/en/.
        String currentLang = "data/languages/" + Locale.getDefault().getLanguage() + "/";
        // Index 1 is tried first, so a loaded language-specific title overrides the default edit
        // image.
        String[] titlePaths = {"images/edit/title.png", currentLang + "title.png"};

        if (Constants.titleImageUsed) {
            // Height 0 is skipped, so the height follows the image's aspect ratio from a width of
            // 0.8 in Units.toScreenWidth terms. The other headings use 0.6, and the info heading
            // uses 0.75.
            titleImage = scaleTexture(new Sprite(loadFirstAvailable(titlePaths)), Units.toScreenWidth(0.8f), 0);
            titleBox = new ScaledImage(titleImage);
        }
        if (Constants.gameOverImageUsed) {
            gameOverImage =  scaleTexture(new Sprite(loadPng("edit/gameover")), Units.toScreenWidth(0.6f), 0);
            gameOverBox = new ScaledImage(gameOverImage);
        }
        if (Constants.highScoreImageUsed) {
            highScoreImage =  scaleTexture(new Sprite(loadPng("edit/highscore")), Units.toScreenWidth(0.6f), 0);
            highScoreBox = new ScaledImage(highScoreImage);
        }
        if (Constants.settingsImageUsed) {
            settingsImage =  scaleTexture(new Sprite(loadPng("edit/settings")), Units.toScreenWidth(0.6f), 0);
            settingsBox = new ScaledImage(settingsImage);
        }
        if (Constants.infoImageUsed) {
            infoImage = scaleTexture(new Sprite(loadPng("edit/info")), Units.toScreenWidth(0.75f), 0);
            infoBox = new ScaledImage(infoImage);
        }
    }
}
