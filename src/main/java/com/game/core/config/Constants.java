package com.game.core.config;

import com.b.a.settings.GameApp;
import com.game.util.HexColors;
import com.game.core.util.Utils;
import com.badlogic.gdx.h;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.math.k;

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
    public static float cameraZoom;
    public static float hitDamping = 0.5f;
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
    public static final float screenWidth = h.b.a();
    public static final float screenHeight = h.b.b();

    public static final float unitSmall = screenWidth * 0.05f; // 5% of width
    public static final float unitMedium = screenWidth * 0.10f; // 10%

    public static final float halfWidth = screenWidth / 2f;
    public static final float halfHeight = screenHeight / 2f;

    public static final float unitSmallY = halfWidth * 0.05f;
    // endregion Screen Metrics
    // region Physics Defaults
    public static final k gravity = new k(0, -9.81f);
    public static final float eggSize = screenWidth * 0.1f;
    public static final float eggInnerSize = eggSize * 0.6f;
    // endregion Physics Defaults
    // region Ads
    public static final boolean adsEnabled = GameApp.settings.isAdsEnabled();
    // endregion Ads
    // region Network-Platform
    public static final boolean isOnline = GameApp.settings.isOnline();

    public static final String skinName = GameApp.settings.getSkinName();
    public static final com.badlogic.gdx.graphics.b_2 primaryColor = HexColors.fromHex(GameApp.settings.getPrimaryColor());
    public static final com.badlogic.gdx.graphics.b_2 secondaryColor = HexColors.fromHex(GameApp.settings.getSecondaryColor());
    public static final com.badlogic.gdx.graphics.b_2 tertiaryColor = HexColors.fromHex(GameApp.settings.getTertiaryColor());
    public static final com.badlogic.gdx.graphics.b_2 accentColor = HexColors.fromHex(GameApp.settings.getAccentColor());
    public static final com.badlogic.gdx.graphics.b_2 highlightColor = HexColors.fromHex(GameApp.settings.getHighlightColor());
    public static final com.badlogic.gdx.graphics.b_2 shadowColor = HexColors.fromHex(GameApp.settings.getShadowColor());
    public static final com.badlogic.gdx.graphics.b_2 borderColor = HexColors.fromHex(GameApp.settings.getBorderColor());
    public static final com.badlogic.gdx.graphics.b_2 textColor = HexColors.fromHex(GameApp.settings.getTextColor());
    public static final com.badlogic.gdx.graphics.b_2 warningColor = HexColors.fromHex(GameApp.settings.getWarningColor());
    public static final com.badlogic.gdx.graphics.b_2 successColor = HexColors.fromHex(GameApp.settings.getSuccessColor());
    public static final com.badlogic.gdx.graphics.b_2 errorColor = HexColors.fromHex(GameApp.settings.getErrorColor());
    public static final com.badlogic.gdx.graphics.b_2 hintColor = HexColors.fromHex(GameApp.settings.getHintColor());
    public static final com.badlogic.gdx.graphics.b_2 lightColor = HexColors.fromHex(GameApp.settings.getLightColor());
    public static final com.badlogic.gdx.graphics.b_2 darkColor = HexColors.fromHex(GameApp.settings.getDarkColor());
    public static final com.badlogic.gdx.graphics.b_2 bgTintColor = HexColors.fromHex(GameApp.settings.getBgTintColor());
    public static final com.badlogic.gdx.graphics.b_2 panelColor = HexColors.fromHex(GameApp.settings.getPanelColor());
    public static final com.badlogic.gdx.graphics.b_2 buttonColor = HexColors.fromHex(GameApp.settings.getButtonColor());
    public static final boolean soundEnabled = GameApp.settings.isSoundEnabled();
    public static final String storeUrl = GameApp.settings.getStoreUrl();
    public static final int maxLevel = GameApp.settings.getMaxLevel();
    public static final com.badlogic.gdx.graphics.b_2 lineColor = HexColors.fromHex(GameApp.settings.getLineColor());
    public static final String language = GameApp.settings.getLanguage();
    public static final int fontSize = GameApp.settings.getFontSize();
    public static final com.badlogic.gdx.graphics.b_2 backgroundColor = HexColors.fromHex(GameApp.settings.getBackgroundColor());
    public static final com.badlogic.gdx.graphics.b_2 tintColor = HexColors.fromHex(GameApp.settings.getTintColor());
    public static final String serverUrl = GameApp.settings.getServerUrl();
    public static final String appVersion = GameApp.settings.getAppVersion();
    public static final String platformName = GameApp.settings.getPlatformName();
    public static final Boolean premiumFlag = GameApp.settings.getPremiumFlag();
    public static final Boolean soundOn = GameApp.settings.getSoundOn();
    public static final Boolean firstRun = GameApp.settings.getFirstRun();
    public static final Boolean musicOn = GameApp.settings.getMusicOn();
    public static final Boolean vibrationOn = GameApp.settings.getVibrationOn();
    // endregion Network-Platform
    // region Device State
    public static boolean hasNotch = Utils.hasNotch();
    public static boolean isLandscape = Utils.isLandscape();
    // endregion Device State
    // region Debug
    public static final boolean debugOverlay = GameApp.settings.isDebugOverlay();
    // endregion Debug
    // region Animation
    public static final d easeIn = d.G;
    public static final d easeOut = d.P;

    public static final float eggWidth = halfWidth * 0.15f;
    public static final float eggHeight = halfWidth * 0.2f;
    public static final float eggDiameter = eggWidth;
    public static final float animStep = eggWidth / 30f;
    public static final float eggPercent = Percent.percentOf(eggWidth);
    public static final float eggPercentTriple = Percent.percentOf(eggWidth * 3f);
    public static final com.badlogic.gdx.graphics.b_2 eggTint = HexColors.fromHex(GameApp.settings.getEggTint());
    // endregion Animation
    // region Coordinates
    public static final float rightSideX = screenWidth * 0.7f;
    public static final float centerX = screenWidth * 0.5f;
    public static final float centerY = screenHeight * 0.5f;
    // endregion Coordinates
    // region Positions
    public static float titleY = screenHeight * 0.35f;
    // endregion Positions
    // region Font
    public static String fontName = GameApp.settings.getFontName();
    public static String fontPath = GameApp.settings.getFontPath();
    // endregion Font
    // region Footer
    public static float footerY = screenHeight * 0.35f;
    // endregion Footer
    // region Header
    public static float headerY = screenHeight * 0.3f;
    // endregion Header
}
