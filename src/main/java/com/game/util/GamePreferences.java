package com.game.util;

import com.badlogic.gdx.Gdx;
import com.game.util.Preferences;

public class GamePreferences {

    static Preferences scorePrefs = Gdx.a.a("Game Scores");
    static Preferences musicPrefs = Gdx.a.a("music");
    static Preferences soundPrefs = Gdx.a.a("sound");

    public static void storeMusicOff() {
        musicPrefs.a("status", false);
        musicPrefs.a();
    }

    public static boolean isEnabled(String sound) {
        return sound.equals("music") ? isMusicEnabled() : sound.equals("sound") ? isSoundEnabled() : true;
    }

    public static void storeMusicOn() {
        musicPrefs.a("status", true);
        musicPrefs.a();
    }

    public static boolean isMusicEnabled() {
        boolean setting = musicPrefs.b("status");
        return setting ? musicPrefs.a("status") : true;
    }

    public static void storeSoundOff() {
        soundPrefs.a("status", false);
        Gdx.a.a("sound", "============== " + isSoundEnabled() + " " + soundPrefs.b("status"));
        soundPrefs.a();
    }

    public static void storeSoundOn() {
        soundPrefs.a("status", true);
        soundPrefs.a();
    }

    public static boolean isSoundEnabled() {
        boolean setting = soundPrefs.b("status");
        return setting ? soundPrefs.a("status") : true;
    }
    public static int getScore() {return scorePrefs.b("score", 0);}
}
