package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LaneGrid {

    private Finger[] lanes = new Finger[5];
    public float[][] grid = new float[5][6];

    private int mode;
    private boolean compact = false;

    public LaneGrid(int mode) {
        this.mode = mode;

        float baseLength = (GameState.totalTaps / 100f) * 95f;

        int px = (mode == 0 || mode == 1 || mode == 2) ? 50 : 0;
        if (mode == 1) px = 55;
        if (mode == 2) px = 64;

        if (px != 0) {
            compact = true;
        }

        float progressSpan = compact ? (px * (GameState.totalTaps / 100f)) : baseLength;
        float step = progressSpan / 30f;

        float current = step;

        for (int r = 0; r < 5; r++) {
            for (int c = 0; c < 6; c++) {
                grid[r][c] = current;
                current += step;
            }
        }

        for (int i = 0; i < 5; i++) {
            lanes[i] = new Finger(i, grid[i]);
        }
    }

    public void updateLanes() {
        for (int i = 0; i < 5; i++) {
            if (compact) {
                lanes[i].updateByProgress();
            } else {
                lanes[i].updateByScore();
            }
        }
    }

    public void setSpeed(float speed) {
        for (Finger finger : lanes) {
            finger.actions.update(speed);
        }
    }

    public void draw(SpriteBatch stage) {
        for (int i = 0; i < 5; i++) {
            lanes[i].body.setOriginCenter();
            lanes[i].body.draw(stage);
        }
    }
}
