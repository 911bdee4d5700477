package com.b.a.settings;

/**
 * Combines configuration reads and platform actions behind one interface: getters supply ball
 * count, speeds, hero size, image flags, fonts, and colors as strings, and GameConfig reads
 * several of them when it loads, while void methods ask the platform to show leaderboards, submit
 * scores, buy items, show ads, share, rate, open a site and handle exit. Several image flags
 * return boxed Boolean, which can hold null, unlike the primitive boolean getters.
 * getBackgroundBought returns a flag array, and purchaseBackground takes an index.
 */
public interface GameSettings {
	//Getting property values
	int getBallCount();

	int getBallSpeed();

	int getGameSpeedIncrement();

	int getGameSpeedIncrementIncrease();

	int getHeroSize();

	boolean isHeroImageUsed();

	Boolean isTitleImageUsed();

	Boolean isGameOverImageUsed();

	Boolean isHighScoreImageUsed();

	Boolean isSettingsImageUsed();

	Boolean isInfoImageUsed();

	String getScorePrefix();

	String getBestScorePrefix();

	String getTitleFontFile();

	String getSubTitleFontFile();

	int getTitleFontSize();

	int getSubTitleFontSize();

	String getMainTitleColor();

	String getSubTitleColor();

	String getSplashBackgroundColor();

	String getGameBackgroundColor();

	boolean isBackgroundImageUsed();

	String getTrophyIconColor();

	String getPlayIconColor();

	String getReplayIconColor();

	String getHomeIconColor();

	String getAudioOnIconColor();

	String getAudioOffIconColor();

	String getSoundOnIconColor();

	String getSoundOffIconColor();

	String getGoogleIconColor();

	String getStarIconColor();

	String getScoreIconColor();

	String getShareIconColor();

	String getSettingsIconColor();

	String getAdsIconColor();

	String getInfoIconColor();

	String getDataPrivacyIconColor();

	boolean isMusicUsed();

	boolean isEnglish();

	String getCountdownGo();

	String getCountdownReady();

	String getHeroList();

	void showLeaderboardsWhenSignedIn(boolean autoSignIn);

	void submitScoreWhenConnected(int score);

	void submitScore(int score);

	boolean isSignedIn();

	void showAchievements();

	boolean isIapEnabled();

	void purchaseRemoveAds();

	void purchaseBackground(int index);

	boolean[] getBackgroundBought();

	void setBannerVisible(boolean show);

	void showInterstitial();

	void shareScreenshot();

	void showExitToast();

	void rateApp();

	void openWebsite();

	String getButtonBackgroundType();

	String getButtonBackgroundColor();

    String getSettingsTitle();

	boolean isAdsRemoved();

	String getAppName();

	String getAppVersion();

	void setLoaded(boolean loaded);

	void setConnecting(boolean connecting);

	void toggleSetting();

	void showCredits();

	void onExitPressed();
}
