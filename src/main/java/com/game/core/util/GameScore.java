/*
 * Reads the current song's score from the shared GameState.
 */
package com.game.core.util;

import com.renbezo.musiceggbeater.GameState;

public class GameScore {

    public static int getLastScore() {
        return GameState.score;
    }
}
