package com.game.core.util;

import com.game.util.GamePreferences;

public class Utils {

    public static boolean hasNotch() {
        return GamePreferences.isSoundEnabled();
    }

    public static boolean isLandscape() {
        return GamePreferences.isMusicEnabled();
    }
}
