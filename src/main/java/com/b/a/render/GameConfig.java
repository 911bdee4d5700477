/*
 * Static tuning values computed once from GameApp.settings and screen size when the class loads;
 * Difficulty later changes minSpeed and maxSpeed in place.
 */
package com.b.a.render;

import com.game.core.config.Constants;
import com.game.core.config.Units;
import com.b.a.settings.GameApp;

import java.util.ArrayList;
import java.util.List;

public class GameConfig {

    public static float bottomMargin = Units.toScreenHeight(0.05f);
    /**
     * Ball speed setting counts thousandths of screen height, e.g. 5 gives 0.005 × screenHeight.
     */
    public static float baseSpeed = Constants.screenHeight * (GameApp.settings.getBallSpeed() / 1000f);
    public static float heroSize = Constants.screenWidth * (GameApp.settings.getHeroSize() / 100f);
    public static Boolean heroImageUsed = GameApp.settings.isHeroImageUsed();
    public static String heroList = GameApp.settings.getHeroList();
    /**
     * Each ball counted takes 10 off the base, e.g. 30 balls gives 1000 - 300 = 700.
     */
    public static final int spawnDelay = 1000 - GameApp.settings.getBallCount() * 10;
    public static int maxBalls;
    public static float maxSpeed = baseSpeed * 1.2f;
    public static float minSpeed = baseSpeed;
    public static int speedIncrement = GameApp.settings.getGameSpeedIncrement();
    /**
     * Increment increase is a percent, e.g. 10 gives a factor of 1.1.
     */
    public static float speedIncreaseFactor = 1f + (GameApp.settings.getGameSpeedIncrementIncrease() / 100f);
    public static float sideMargin = Units.toScreenWidth(.1f);
    /**
     * Starts empty; BallColorPicker indexes it by color index.
     */
    public static List<com.badlogic.gdx.graphics.Color> colors = new ArrayList<com.badlogic.gdx.graphics.Color>();

}
