/*
 * Holds game-wide values: tunable dev floats, sizes derived from the screen at class load, and
 * colours, flags and strings read from GameApp.settings. It also holds the saved sound and music
 * state. Static initialisers run in declaration order the first time the class is touched, so
 * Gdx.graphics and GameApp.settings must be ready by then. The final sizes are computed once and
 * do not change when the window is later resized.
 */
package com.game.core.config;

import com.b.a.settings.GameApp;
import com.game.util.HexColors;
import com.game.core.util.Utils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

public class Constants {
    // region dev
    public static float ballFriction = 0.75f;
    public static float wobbleAmount = 0.5f;
    public static float tapForce = 0.6f;
    public static float shellHardness = 0.5f;
    public static float yolkDensity = 0.5f;
    public static float speedCap = 0.5f;
    public static float jumpHeight = 0.4f;
    public static float slideFactor = 0.5f;
    public static float spinRate = 0.5f;
    /**
     * Has no initialiser, so it starts at 0; isDebugMode likewise starts false.
     */
    public static float cameraZoom;
    public static float centerXPercent = 0.5f;
    public static float bounceDamping = 0.6f;
    public static float stretchFactor = 0.5f;
    public static float fadeSpeed = 0.5f;
    public static float shakeRate = 0.5f;
    public static float shakeAmount = 0.5f;
    public static float glowAlpha = 0.5f;
    public static float wobbleDamping = 0.6f;
    public static float soundVolume = 0.5f;
    public static float musicVolume = 0.5f;
    public static float hatchChance = 0.5f;
    public static boolean isDebugMode;
    // endregion dev
    // region Screen Metrics
    public static final float screenWidth = Gdx.graphics.getWidth();
    /**
     * Both are read once from Gdx.graphics; e.g. a 1080×1920 window gives screenWidth 1080 and
     * screenHeight 1920.
     */
    public static final float screenHeight = Gdx.graphics.getHeight();

    /**
     * With width 1080 these are 54 and 108.
     */
    public static final float unitSmall = screenWidth * 0.05f; // 5% of width
    public static final float unitMedium = screenWidth * 0.10f; // 10%

    public static final float halfWidth = screenWidth / 2f;
    public static final float halfHeight = screenHeight / 2f;

    /**
     * Based on half the width, not the height; with width 1080 it is 540 × 0.05 = 27.
     */
    public static final float unitSmallY = halfWidth * 0.05f;
    // endregion Screen Metrics
    // region Physics Defaults
    public static final Vector2 gravity = new Vector2(0, -9.81f);
    /**
     * Ten percent of screen width, e.g. 108 on 1080, with the inner size at 60% of that, 64.8;
     * CyclingImage sizes its background and inner sprites from these two values.
     */
    public static final float eggSize = screenWidth * 0.1f;
    public static final float eggInnerSize = eggSize * 0.6f;
    // endregion Physics Defaults
    // region Ads
    public static final boolean adsEnabled = GameApp.settings.isIapEnabled();
    // endregion Ads
    // region Network-Platform
    public static final boolean backgroundImageUsed = GameApp.settings.isBackgroundImageUsed();

    /**
     * CyclingImage compares this against "custom" to decide whether to tint its background.
     */
    public static final String skinName = GameApp.settings.getButtonBackgroundType();
    /**
     * Each colour below is parsed by HexColors.fromHex from the string the matching settings
     * getter returns.
     */
    public static final com.badlogic.gdx.graphics.Color buttonBackgroundColor = HexColors.fromHex(GameApp.settings.getButtonBackgroundColor());
    public static final com.badlogic.gdx.graphics.Color playIconColor = HexColors.fromHex(GameApp.settings.getPlayIconColor());
    public static final com.badlogic.gdx.graphics.Color replayIconColor = HexColors.fromHex(GameApp.settings.getReplayIconColor());
    public static final com.badlogic.gdx.graphics.Color homeIconColor = HexColors.fromHex(GameApp.settings.getHomeIconColor());
    public static final com.badlogic.gdx.graphics.Color audioOffIconColor = HexColors.fromHex(GameApp.settings.getAudioOffIconColor());
    public static final com.badlogic.gdx.graphics.Color audioOnIconColor = HexColors.fromHex(GameApp.settings.getAudioOnIconColor());
    public static final com.badlogic.gdx.graphics.Color soundOffIconColor = HexColors.fromHex(GameApp.settings.getSoundOffIconColor());
    public static final com.badlogic.gdx.graphics.Color soundOnIconColor = HexColors.fromHex(GameApp.settings.getSoundOnIconColor());
    public static final com.badlogic.gdx.graphics.Color googleIconColor = HexColors.fromHex(GameApp.settings.getGoogleIconColor());
    public static final com.badlogic.gdx.graphics.Color starIconColor = HexColors.fromHex(GameApp.settings.getStarIconColor());
    public static final com.badlogic.gdx.graphics.Color scoreIconColor = HexColors.fromHex(GameApp.settings.getScoreIconColor());
    public static final com.badlogic.gdx.graphics.Color shareIconColor = HexColors.fromHex(GameApp.settings.getShareIconColor());
    public static final com.badlogic.gdx.graphics.Color trophyIconColor = HexColors.fromHex(GameApp.settings.getTrophyIconColor());
    public static final com.badlogic.gdx.graphics.Color settingsIconColor = HexColors.fromHex(GameApp.settings.getSettingsIconColor());
    public static final com.badlogic.gdx.graphics.Color adsIconColor = HexColors.fromHex(GameApp.settings.getAdsIconColor());
    public static final com.badlogic.gdx.graphics.Color infoIconColor = HexColors.fromHex(GameApp.settings.getInfoIconColor());
    public static final com.badlogic.gdx.graphics.Color dataPrivacyIconColor = HexColors.fromHex(GameApp.settings.getDataPrivacyIconColor());
    public static final com.badlogic.gdx.graphics.Color mainTitleColor = HexColors.fromHex(GameApp.settings.getMainTitleColor());
    public static final int fontSize = GameApp.settings.getTitleFontSize();
    public static final com.badlogic.gdx.graphics.Color backgroundColor = HexColors.fromHex(GameApp.settings.getGameBackgroundColor());
    public static final com.badlogic.gdx.graphics.Color subTitleColor = HexColors.fromHex(GameApp.settings.getSubTitleColor());
    public static final String appName = GameApp.settings.getAppName();
    public static final String appVersion = GameApp.settings.getAppVersion();
    public static final Boolean titleImageUsed = GameApp.settings.isTitleImageUsed();
    public static final Boolean gameOverImageUsed = GameApp.settings.isGameOverImageUsed();
    public static final Boolean highScoreImageUsed = GameApp.settings.isHighScoreImageUsed();
    public static final Boolean settingsImageUsed = GameApp.settings.isSettingsImageUsed();
    public static final Boolean infoImageUsed = GameApp.settings.isInfoImageUsed();
    // endregion Network-Platform
    // region Device State
    public static boolean soundEnabled = Utils.isSoundEnabled();
    /**
     * Not final, so these can be changed at runtime after starting from Utils' saved values.
     */
    public static boolean musicEnabled = Utils.isMusicEnabled();
    // endregion Device State
    // region Debug
    public static final boolean musicUsed = GameApp.settings.isMusicUsed();
    // endregion Debug
    // region Animation
    public static final Interpolation easeIn = Interpolation.circleOut;
    /**
     * Aliases libGDX's circleOut and bounceOut curves under the names easeIn and easeOut.
     */
    public static final Interpolation easeOut = Interpolation.bounceOut;

    /**
     * Derived from half the width; with width 1080, halfWidth is 540, eggWidth 81, eggHeight 108
     * and animStep 2.7.
     */
    public static final float eggWidth = halfWidth * 0.15f;
    public static final float eggHeight = halfWidth * 0.2f;
    public static final float eggDiameter = eggWidth;
    public static final float animStep = eggWidth / 30f;
    /**
     * percentOf multiplies by 0.01, so this is one hundredth of eggWidth in pixels, e.g. 0.81 for
     * 81, and the next line gives 2.43.
     */
    public static final float eggPercent = Percent.percentOf(eggWidth);
    public static final float eggPercentTriple = Percent.percentOf(eggWidth * 3f);
    public static final com.badlogic.gdx.graphics.Color splashBackgroundColor = HexColors.fromHex(GameApp.settings.getSplashBackgroundColor());
    // endregion Animation
    // region Coordinates
    public static final float logoWidth = screenWidth * 0.7f;
    /**
     * LogoScreen centres its logo on these; logoWidth is 70% of width, 756 on 1080.
     */
    public static final float centerX = screenWidth * 0.5f;
    public static final float centerY = screenHeight * 0.5f;
    // endregion Coordinates
    // region Positions
    public static float titleY = screenHeight * 0.35f;
    // endregion Positions
    // region Font
    public static String countdownReady = GameApp.settings.getCountdownReady();
    /**
     * Not final, so these two strings can be replaced after load.
     */
    public static String countdownGo = GameApp.settings.getCountdownGo();
    // endregion Font
    // region Footer
    public static float footerY = screenHeight * 0.35f;
    // endregion Footer
    // region Header
    public static float headerY = screenHeight * 0.3f;
    // endregion Header
}
