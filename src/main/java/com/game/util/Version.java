package com.game.util;

import com.b.a.render.GameConfig;
import com.b.a.render.timing.Difficulty;

public class Version {
    static int playCount;
    static String playCountText;

    public static void recordPlay() {
        playCount++;
        playCountText = Integer.toString(playCount);
        MenuButtons.settingsButton.a(playCountText, true, true);

        Feedback.show();

        if (playCount % GameConfig.adInterval == 0) Difficulty.increase();
    }

    public static int getScore() {
        return GamePreferences.getScore();
    }
}
