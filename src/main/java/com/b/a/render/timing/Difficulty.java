/*
 * Scales the shared speed range in GameConfig and samples speeds from it.
 */
package com.b.a.render.timing;

import com.b.a.render.GameConfig;

import java.util.Random;

public class Difficulty {

    static Random random = new Random();
    static float speedRange;
    static float randomOffset;

    public static void increaseSpeed() {
        // Compounds, e.g. min 100 with factor 1.1 becomes 110 and max becomes 132.
        GameConfig.minSpeed *= GameConfig.speedIncreaseFactor;
        GameConfig.maxSpeed = GameConfig.minSpeed * 1.2f;
    }

    public static float randomSpeed() {
        speedRange = GameConfig.maxSpeed - GameConfig.minSpeed;
        randomOffset = random.nextFloat() * speedRange;
        // Uniform in [minSpeed, maxSpeed), since nextFloat returns [0, 1).
        return GameConfig.minSpeed + randomOffset;
    }
}
