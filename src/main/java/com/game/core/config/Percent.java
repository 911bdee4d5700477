package com.game.core.config;

public class Percent {

    /**
     * Converts percentage to decimal (e.g. 35% to 0.35)
     *
     * @param value in percent
     * @return value in decimal
     */
    public static float percentOf(float value) {
        return value * 0.01f;
    }
}
