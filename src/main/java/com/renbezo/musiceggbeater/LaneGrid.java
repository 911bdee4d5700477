/*
 * Builds five Finger objects, gives each one row of a 5×6 table of rising tap-count thresholds,
 * and forwards update, draw and refresh calls to them. The thresholds read GameState.totalTaps at
 * construction, so the note managers must have counted their taps before this is built.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LaneGrid {

    private Finger[] fingers = new Finger[5];
    public float[][] grid = new float[5][6];

    private int levelIndex;
    private boolean compact = false;

    public LaneGrid(int levelIndex) {
        this.levelIndex = levelIndex;

        // Levels 0, 1 and 2 spread the thresholds over 50, 55 or 64 percent of totalTaps and
        // refresh fingers with updateByProgress. Every other level uses 95 percent and
        // updateByScore.
        float baseLength = (GameState.totalTaps / 100f) * 95f;

        int percent = (levelIndex == 0 || levelIndex == 1 || levelIndex == 2) ? 50 : 0;
        if (levelIndex == 1) percent = 55;
        if (levelIndex == 2) percent = 64;

        if (percent != 0) {
            compact = true;
        }

        float progressSpan = compact ? (percent * (GameState.totalTaps / 100f)) : baseLength;
        // Thirty equal steps end exactly at the span. With totalTaps 200 on level 1 the span is
        // 110 and the step about 3.67, so grid[0][0] is 3.67 and grid[4][5] is 110.
        float step = progressSpan / 30f;

        float current = step;

        for (int r = 0; r < 5; r++) {
            for (int c = 0; c < 6; c++) {
                grid[r][c] = current;
                current += step;
            }
        }

        for (int i = 0; i < 5; i++) {
            fingers[i] = new Finger(i, grid[i]);
        }
    }

    public void updateFingers() {
        for (int i = 0; i < 5; i++) {
            if (compact) {
                fingers[i].updateByProgress();
            } else {
                fingers[i].updateByScore();
            }
        }
    }

    public void update(float delta) {
        for (Finger finger : fingers) {
            finger.actions.update(delta);
        }
    }

    public void draw(SpriteBatch batch) {
        for (int i = 0; i < 5; i++) {
            fingers[i].body.setOriginCenter();
            fingers[i].body.draw(batch);
        }
    }
}
