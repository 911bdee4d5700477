package com.renbezo.musiceggbeater;

/** The state of one song, reset whole by every new GameScreen. */
public class GameState {

    public static int totalTaps;
    public static int combo;
    public static int bestCombo;
    public static String comboText = "0";
    /**
     * Starts at 1, not 0; reset restores that.
     */
    public static int multiplier = 1;
    // the score
    public static int score;
    public static String scoreText = "0";
    public static int hitCount;
    public static float totalAccuracy;
    // the last event was a hit
    public static boolean lastWasHit = true;
    // the music volume must be refreshed
    public static boolean refreshVolume;
    // Perfect, Excellent, Great, Good, Bad, Miss
    public static int[] tapCounts = new int[6];
    /**
     * Filled only by updateTexts.
     */
    public static String[] tapCountTexts = new String[6];
    public static String bestComboText = "0";
    // 0..6, 6 = finger completed
    public static int[] fingerStates = new int[5];

    /**
     * Leaves tapCountTexts and bestComboText unchanged until updateTexts runs.
     */
    public static void reset() {
        totalTaps = 0;
        combo = 0;
        bestCombo = 0;
        comboText = "0";
        multiplier = 1;
        score = 0;
        scoreText = "0";
        hitCount = 0;
        totalAccuracy = 0;
        lastWasHit = true;
        refreshVolume = false;
        for (int i = 0; i < 6; i++) tapCounts[i] = 0;
        for (int i = 0; i < 5; i++) fingerStates[i] = 0;
    }

    public static void updateTexts() {
        for (int i = 0; i < 6; i++) tapCountTexts[i] = "" + tapCounts[i];
        // Includes the running combo, since bestCombo is only raised when a combo breaks.
        bestComboText = "" + Math.max(bestCombo, combo);
    }
}
