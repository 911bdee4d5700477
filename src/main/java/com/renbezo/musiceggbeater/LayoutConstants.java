/*
 * Derives fixed screen-layout sizes and positions from the window size when the class is first
 * loaded, and holds tween easing choices, timing tables and rectangle presets. Most values are
 * chained: quarter, column and panel widths feed margins, button sizes and x positions. The
 * four-entry arrays are parallel, one entry per lane or button slot. Static initializers run in
 * textual order, so a field may only use fields declared above it.
 */
package com.renbezo.musiceggbeater;

public class LayoutConstants {
    /**
     * Read once when the class initializes and never updated, so the class must not be touched
     * before Gdx.graphics exists, and a later resize does not change any value here.
     */
    public static final float screenHeight = com.badlogic.gdx.Gdx.graphics.getHeight();

    public static final float screenWidth = com.badlogic.gdx.Gdx.graphics.getWidth();

    /**
     * With a 1080-pixel-wide screen this is 270, the basis for most horizontal values below.
     */
    public static final float quarterWidth = screenWidth / 4.0f;

    public static final float fifthWidth = screenWidth / 5.0f;

    public static final float tinyWidth = screenWidth / 12.0f;

    public static final float topY = screenHeight;
    /**
     * Adds half of tinyWidth to the full screen height, so this y lies above the top edge: with
     * width 1080 and height 1920 it is 1920 + 45 = 1965.
     */
    public static final float midY = topY + (tinyWidth / 2.0f);
    public static final float panelWidth = screenWidth * 0.3f;

    public static final float columnWidth = screenWidth / 4.0f;

    public static final float halfColumnWidth = columnWidth / 2.0f;

    public static final float smallColumnWidth = screenWidth / 4.5f;

    public static final float laneWidth = screenWidth / 4.0f;
    /**
     * The two middle entries are twice as wide as the outer ones: with width 1080 this gives 240,
     * 540, 540, 240.
     */
    public static final float[] laneWidths = {
        smallColumnWidth,
        quarterWidth * 2.0f,
        quarterWidth * 2.0f,
        smallColumnWidth
    };
    /**
     * Centers a smallColumnWidth block inside each quarter: with width 1080 the slack is (270 -
     * 240) / 2 = 15, giving 15, 285, 555 and 825.
     */
    public static final float[] xCoordsB = {
        (quarterWidth - smallColumnWidth) / 2.0f,
        quarterWidth + (quarterWidth - smallColumnWidth) / 2.0f,
        (quarterWidth * 2.0f) + (quarterWidth - smallColumnWidth) / 2.0f,
        (quarterWidth * 3.0f) + (quarterWidth - smallColumnWidth) / 2.0f
    };
    /**
     * Not final and set by computeUnitSize, which only needs fields declared above it. With 1080
     * by 1920 the ratio is about 1.78, above 1.5, so the result is 270 * 0.8 = 216.
     */
    public static float unitSize = computeUnitSize();
    public static final float panelMargin = (screenWidth - panelWidth) / 2.0f;
    /**
     * Copies unitSize at class initialization, so assigning unitSize later does not move
     * baseMargin or startY.
     */
    public static final float baseMargin = unitSize;
    public static final float startY = baseMargin + laneWidth / 2.0f;
    /**
     * Negative, so each step moves down by two lane widths.
     */
    public static final float gapY = -2.0f * laneWidth;

    public static final aurelienribon.tweenengine.TweenEquation defaultInterpolation = aurelienribon.tweenengine.equations.Quad.IN;

    public static final aurelienribon.tweenengine.TweenEquation secondaryInterpolation = aurelienribon.tweenengine.equations.Quart.IN;

    public static final aurelienribon.tweenengine.TweenEquation defaultInterpolationAlt = aurelienribon.tweenengine.equations.Quad.IN;

    public static final float[] xCoordsC = {
        (quarterWidth - smallColumnWidth) / 2.0f,
        quarterWidth,
        quarterWidth,
        (quarterWidth * 3.0f) + (quarterWidth - smallColumnWidth) / 2.0f
    };
    /**
     * The four buttons together take 70% of the panel: with width 1080 the panel is 324 and each
     * button is 56.7.
     */
    public static final float buttonWidth = panelWidth * 0.7f / 4.0f;

    /**
     * The remaining 30% is split into eight gaps, one on each side of each button: (324 - 226.8) /
     * 8 = 12.15.
     */
    public static final float buttonGap = (panelWidth - panelWidth * 0.7f) / 8.0f;

    /**
     * Starts one gap inside the centered panel: 378 + 12.15 = 390.15 with width 1080.
     */
    public static final float columnX1 = buttonGap + panelMargin;
    /**
     * One button plus the gaps on both of its sides, 56.7 + 24.3 = 81, so four steps exactly fill
     * the 324-wide panel.
     */
    public static final float columnStep = buttonWidth + buttonGap * 2.0f;
    public static final float columnX3 = columnX1 + columnStep;
    public static final float columnX4 = columnX3 + columnStep;
    public static final float columnX5 = columnX4 + columnStep;
    public static final float[] slidingStartXs = {
        columnX1,
        columnX3,
        columnX3,
        columnX3
    };
    /**
     * The outer entries cover three buttons and four gaps (218.7 with width 1080), the middle ones
     * two buttons and two gaps (137.7).
     */
    public static final float[] widthSpans = {
        buttonGap * 4.0f + buttonWidth * 3.0f,
        buttonGap * 2.0f + buttonWidth * 2.0f,
        buttonGap * 2.0f + buttonWidth * 2.0f,
        buttonGap * 4.0f + buttonWidth * 3.0f
    };
    public static final float[] zeroOffsets = {
        0.0f,
        quarterWidth,
        quarterWidth,
        quarterWidth
    };
    /**
     * Middle entries span from columnX3 to the right edge of the button at columnX4, one step plus
     * one button: 81 + 56.7 = 137.7.
     */
    public static final float[] longStartWidths = {
        buttonWidth,
        (columnX4 - columnX3) + buttonWidth,
        (columnX4 - columnX3) + buttonWidth,
        buttonWidth
    };
    public static final float[] startXs = {
        columnX1,
        columnX3,
        columnX4,
        columnX5
    };
    public static final float[] longStartXs = {
        columnX1,
        columnX3,
        columnX3,
        columnX5
    };
    public static final float[] rowHeights = {
        quarterWidth * 3.0f,
        quarterWidth * 2.0f,
        quarterWidth * 2.0f,
        quarterWidth * 3.0f
    };
    /**
     * Each of these timing arrays has three entries that decrease from the first to the last;
     * hitWindowsA and hitWindowsB hold the same values.
     */
    public static final float[] fallTimes = {
        200.0f,
        150.0f,
        100.0f
    };
    public static final float[] hitWindowsA = {
        40.0f,
        30.0f,
        20.0f
    };
    public static final float[] hitWindowsB = {
        40.0f,
        30.0f,
        20.0f
    };
    public static final float[] hitWindowsC = {
        1333.0f,
        1000.0f,
        666.0f
    };
    /**
     * Not final, so the contents of these four-value arrays can be changed at run time; the last
     * two values scale the screen width and height.
     */
    public static float[] rectLarge = {
        screenWidth / 10.0f + 0.0f,
        0.0f,
        screenWidth,
        screenHeight
    };
    public static float[] rectMedium = {
        screenWidth / 15.0f + 0.0f,
        0.0f,
        screenWidth,
        screenHeight
    };
    public static float[] rectSmall = {
        screenWidth / 15.0f + 0.0f,
        -screenHeight * 0.01f,
        screenWidth * 0.9f,
        screenHeight * 0.97f
    };
    public static float[] rectWide = {
        0.0f,
        0.0f,
        screenWidth,
        screenHeight * 0.94f
    };
    /**
     * Holds references to the arrays above, not copies, so a change to rectLarge and the rest is
     * seen through rectGroups and the other way round.
     */
    public static float[][] rectGroups = {
        rectLarge,
        rectMedium,
        rectSmall,
        rectWide
    };
    public static float[] rectBig = {
        0.0f,
        0.0f,
        screenWidth * 1.1f,
        screenHeight * 1.1f
    };
    public static float[] rectMid = {
        screenWidth / 15.0f + 0.0f,
        -screenHeight * 0.01f,
        screenWidth,
        screenHeight * 1.01f
    };
    public static float[] rectLow = {
        0.0f,
        -screenHeight * 0.02f,
        screenWidth,
        screenHeight * 1.025f
    };
    public static float[] rectFull = {
        0.0f,
        0.0f,
        screenWidth,
        screenHeight
    };
    public static float[][] rectGroupsB = {
        rectBig,
        rectMid,
        rectLow,
        rectFull
    };

    public static int counter = 0;

    // Screens with a height/width ratio of at most 1.5 get the smaller unit.
    private static float computeUnitSize() {
        return screenHeight / screenWidth <= 1.5f ? quarterWidth * 0.5f : quarterWidth * 0.8f;
    }
}
