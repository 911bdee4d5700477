/*
 * Persists the music and sound switches, each under the key "status" in its own preferences store,
 * and reads the saved score.
 */
package com.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences {

    static Preferences scorePrefs = Gdx.app.getPreferences("Game Scores");
    static Preferences musicPrefs = Gdx.app.getPreferences("music");
    static Preferences soundPrefs = Gdx.app.getPreferences("sound");

    /**
     * Each store method flushes at once, so the switch survives a restart.
     */
    public static void storeMusicOff() {
        musicPrefs.putBoolean("status", false);
        musicPrefs.flush();
    }

    public static boolean isEnabled(String name) {
        // Any name other than "music" or "sound" counts as enabled.
        return name.equals("music") ? isMusicEnabled() : name.equals("sound") ? isSoundEnabled() : true;
    }

    public static void storeMusicOn() {
        musicPrefs.putBoolean("status", true);
        musicPrefs.flush();
    }

    public static boolean isMusicEnabled() {
        // A missing key means no choice was ever saved, which counts as enabled.
        boolean setting = musicPrefs.contains("status");
        return setting ? musicPrefs.getBoolean("status") : true;
    }

    public static void storeSoundOff() {
        soundPrefs.putBoolean("status", false);
        Gdx.app.log("sound", "============== " + isSoundEnabled() + " " + soundPrefs.contains("status"));
        soundPrefs.flush();
    }

    public static void storeSoundOn() {
        soundPrefs.putBoolean("status", true);
        soundPrefs.flush();
    }

    public static boolean isSoundEnabled() {
        boolean setting = soundPrefs.contains("status");
        return setting ? soundPrefs.getBoolean("status") : true;
    }
    /**
     * Returns 0 until something saves a "score" integer in the "Game Scores" store.
     */
    public static int getScore() {return scorePrefs.getInteger("score", 0);}
}
