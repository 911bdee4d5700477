/*
 * Wraps the looping background music and keeps its on/off state in both Constants.musicEnabled and
 * the saved music preference.
 */
package com.game.util;

import com.badlogic.gdx.audio.Music;
import com.game.core.config.Constants;

public class Effects {
    /**
     * Fetched when the class is first used, so sounds/music.mp3 must already be loaded in the
     * asset manager by then.
     */
    public static Music music = Assets.assetManager.get("sounds/music.mp3", Music.class);

    public Effects() {
        music.setLooping(true);
        Constants.musicEnabled = GamePreferences.musicPrefs != null ? GamePreferences.isMusicEnabled() : true;
        if (Constants.musicEnabled) enableMusic();
        else disableMusic();
    }

    public static boolean enableMusic() {
        GamePreferences.storeMusicOn();
        music.play();
        return true;
    }

    public static void resumeMusic() {
        if (Constants.musicEnabled) {
            music.setVolume(0.8f);
            music.play();
        }
    }

    public static boolean disableMusic() {
        GamePreferences.storeMusicOff();
        music.pause();
        return false;
    }

    public static boolean pauseMusic() {
        music.pause();
        return false;
    }

    /**
     * enableMusic and disableMusic return the new state, which is stored back in the flag.
     * pauseMusic leaves the saved preference unchanged.
     */
    public static void toggleMusic() {Constants.musicEnabled = Constants.musicEnabled ? disableMusic() : enableMusic();}
}
