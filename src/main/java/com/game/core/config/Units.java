/*
 * Converts fractions of the screen into sizes by multiplying them by the screen dimensions in
 * Constants.
 */
package com.game.core.config;

public class Units {
    // region Base Pixel
    public static float scale;
    // endregion Base Pixel

    public static float toScreenWidth(float value) {
        // For example, 0.5 on a screen 1080 wide gives 540.
        return Constants.screenWidth * value;
    }
    public static float toScreenHeight(float value) {
        return Constants.screenHeight * value;
    }
}
