/*
 * Counts plays for this run in memory only, shows the count on the menu, and raises the difficulty
 * at set intervals.
 */
package com.game.util;

import com.b.a.render.GameConfig;
import com.game.core.config.Constants;
import com.b.a.render.timing.Difficulty;

public class Version {
    static int playCount;
    static String playCountText;

    public static void recordPlay() {
        playCount++;
        playCountText = Integer.toString(playCount);
        MenuButtons.playCountLabel.setText(playCountText, true, true);

        Feedback.playPoint();

        // With speedIncrement 5, speed rises on plays 5, 10, 15 and so on.
        if (playCount % GameConfig.speedIncrement == 0) Difficulty.increaseSpeed();
    }

    public static String getVersionName() {
        return Constants.appVersion;
    }

    public static int getScore() {
        return GamePreferences.getScore();
    }
}
