/*
 * Forwards the sound and music switches to the values stored by GamePreferences.
 */
package com.game.core.util;

import com.game.util.GamePreferences;

public class Utils {

    public static boolean isSoundEnabled() {
        return GamePreferences.isSoundEnabled();
    }

    public static boolean isMusicEnabled() {
        return GamePreferences.isMusicEnabled();
    }
}
