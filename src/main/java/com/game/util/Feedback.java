/*
 * Plays short sound effects from the asset manager, but only while sound is enabled;
 * toggleFeedback flips that stored setting.
 */
package com.game.util;

import com.badlogic.gdx.audio.Sound;

public class Feedback {

    /**
     * The sound must already be loaded in Assets.assetManager, because get fails for an unloaded
     * asset.
     */
    static void playSound(String name) {
        if (GamePreferences.isSoundEnabled()) Assets.assetManager.get(name, Sound.class).play();
    }

    public static void playJump() {
        playSound("sounds/jump.wav");
    }

    public static void playPoint() {
        playSound("sounds/point.wav");
    }

    public static void playPop() {
        playSound("sounds/pop2.wav");
    }

    public static void toggleFeedback() {
        if (GamePreferences.isSoundEnabled()) GamePreferences.storeSoundOff();
        else GamePreferences.storeSoundOn();
    }
}
