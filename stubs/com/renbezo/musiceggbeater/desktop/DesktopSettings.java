// Desktop stand-in for AndroidLauncher's GameSettings part (the Android device's resources and services): the same
// values as res/values; actions that need Google services, ads, billing or the phone only log.
package com.renbezo.musiceggbeater.desktop;

import com.b.a.settings.GameSettings;
import com.badlogic.gdx.Gdx;

/**
 * Besides what the file header already says, onExitPressed is the one action that does more than
 * log: it ends the app through Gdx.app.exit. isSignedIn always returns false. getBackgroundBought
 * returns the same array on every call, starting as {true, false, false, false}, so writes made to
 * it by a caller last for the rest of the run.
 */
public class DesktopSettings implements GameSettings {
    private final boolean[] backgroundBought = new boolean[]{true, false, false, false};

    private void log(String action) {
        Gdx.app.log("DesktopSettings", action);
    }

    public int getBallCount() { return 3; }
    public int getBallSpeed() { return 5; }
    public int getGameSpeedIncrement() { return 1; }
    public int getGameSpeedIncrementIncrease() { return 1; }
    public int getHeroSize() { return 64; }
    public boolean isHeroImageUsed() { return true; }
    public Boolean isTitleImageUsed() { return true; }
    public Boolean isGameOverImageUsed() { return true; }
    public Boolean isHighScoreImageUsed() { return true; }
    public Boolean isSettingsImageUsed() { return true; }
    public Boolean isInfoImageUsed() { return true; }
    public String getScorePrefix() { return "Score: "; }
    public String getBestScorePrefix() { return "Best: "; }
    public String getTitleFontFile() { return "data/fonts/myFontNew.fnt"; }
    public String getSubTitleFontFile() { return "data/fonts/font.fnt"; }
    public int getTitleFontSize() { return 48; }
    public int getSubTitleFontSize() { return 24; }
    public String getMainTitleColor() { return "#FFFFFF"; }
    public String getSubTitleColor() { return "#FFD54F"; }
    public String getSplashBackgroundColor() { return "#000000"; }
    public String getGameBackgroundColor() { return "#1A1A2E"; }
    public boolean isBackgroundImageUsed() { return true; }
    public String getTrophyIconColor() { return "#FFC107"; }
    public String getPlayIconColor() { return "#4CAF50"; }
    public String getReplayIconColor() { return "#388E3C"; }
    public String getHomeIconColor() { return "#2196F3"; }
    public String getAudioOnIconColor() { return "#FAFAFA"; }
    public String getAudioOffIconColor() { return "#9E9E9E"; }
    public String getSoundOnIconColor() { return "#F5F5F5"; }
    public String getSoundOffIconColor() { return "#757575"; }
    public String getGoogleIconColor() { return "#DB4437"; }
    public String getStarIconColor() { return "#FFEB3B"; }
    public String getScoreIconColor() { return "#FF9800"; }
    public String getShareIconColor() { return "#03A9F4"; }
    public String getSettingsIconColor() { return "#EEEEEE"; }
    public String getAdsIconColor() { return "#E91E63"; }
    public String getInfoIconColor() { return "#E0E0E0"; }
    public String getDataPrivacyIconColor() { return "#BDBDBD"; }
    public boolean isMusicUsed() { return true; }
    public boolean isEnglish() { return true; }
    public String getCountdownGo() { return "Go!"; }
    public String getCountdownReady() { return "Ready"; }
    public String getHeroList() { return "egg"; }
    public String getButtonBackgroundType() { return "round"; }
    public String getButtonBackgroundColor() { return "#3F51B5"; }
    public String getSettingsTitle() { return "Settings"; }
    public String getAppName() { return "Music Egg Beater"; }
    public String getAppVersion() { return "1.0"; }
    public boolean isIapEnabled() { return true; }
    public boolean isAdsRemoved() { return false; }
    public boolean[] getBackgroundBought() { return backgroundBought; }
    public boolean isSignedIn() { return false; }

    public void showLeaderboardsWhenSignedIn(boolean autoSignIn) { log("showLeaderboardsWhenSignedIn " + autoSignIn); }
    public void submitScoreWhenConnected(int score) { log("submitScoreWhenConnected " + score); }
    public void submitScore(int score) { log("submitScore " + score); }
    public void showAchievements() { log("showAchievements"); }
    public void purchaseRemoveAds() { log("purchaseRemoveAds"); }
    public void purchaseBackground(int index) { log("purchaseBackground " + index); }
    public void setBannerVisible(boolean show) { log("setBannerVisible " + show); }
    public void showInterstitial() { log("showInterstitial"); }
    public void shareScreenshot() { log("shareScreenshot"); }
    public void showExitToast() { log("Press back again to exit"); }
    public void rateApp() { log("rateApp"); }
    public void openWebsite() { log("openWebsite"); }
    public void setLoaded(boolean loaded) { log("setLoaded " + loaded); }
    public void setConnecting(boolean connecting) { log("setConnecting " + connecting); }
    public void toggleSetting() { log("toggleSetting"); }
    public void showCredits() { log("showCredits"); }
    public void onExitPressed() { Gdx.app.exit(); }
}
