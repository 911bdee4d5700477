package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LaneFlashes {
    private static final float[] laneX;
    private static final float[] holdX;
    private static final float laneY = LayoutConstants.unitSize + LayoutConstants.quarterWidth * 1.5f;
    private static final float laneHeight;
    private static final float laneWidth;
    private b.a.h actions;
    private Sprite[] flashSprites;

    static {
        laneX = new float[]{0.0f, LayoutConstants.quarterWidth, LayoutConstants.quarterWidth * 2.0f, LayoutConstants.quarterWidth * 3.0f};
        holdX = new float[]{0.0f, LayoutConstants.quarterWidth * 1.5f, LayoutConstants.quarterWidth * 1.5f, LayoutConstants.quarterWidth * 3.0f};
        laneWidth = LayoutConstants.quarterWidth;
        laneHeight = LayoutConstants.quarterWidth / 3.0f;
    }

    public LaneFlashes() {
        this.actions = new b.a.h();
        this.flashSprites = new Sprite[4];
        for (int i = 0; i < 4; ++i) {
            this.flashSprites[i] = new Sprite(GameAssetLoader.missRegion);
            this.flashSprites[i].a(LaneFlashes.laneX[i] + LaneFlashes.laneWidth / 2.0f, LaneFlashes.laneY + LaneFlashes.laneHeight / 2.0f, 0.0f, 0.0f);
        }
    }

    public void update(final float delta) {
        this.actions.a(delta);
    }

    public void flashLane(final int id) {
        b.a.c_2.p().q().a(b.a.d.a(this.flashSprites[id], 1).a(LaneFlashes.laneX[id], LaneFlashes.laneY, LaneFlashes.laneWidth, LaneFlashes.laneHeight).a(b.a.a.a_2.c)).d(15.0f).a(b.a.d.a(this.flashSprites[id], 1).a(LaneFlashes.laneX[id] + LaneFlashes.laneWidth / 2.0f, LaneFlashes.laneY + LaneFlashes.laneHeight / 2.0f, 0.0f, 0.0f)).s().a(this.actions);
    }

    public void draw(final SpriteBatch batch) {
        for (int i = 0; i < 4; ++i) {
            this.flashSprites[i].a(batch);
        }
    }

    public void flashHold(final int id) {
        b.a.c_2.p().q().a(b.a.d.a(this.flashSprites[id], 1).a(LaneFlashes.holdX[id], LaneFlashes.laneY, LaneFlashes.laneWidth, LaneFlashes.laneHeight).a(b.a.a.a_2.c)).d(15.0f).a(b.a.d.a(this.flashSprites[id], 1).a(LaneFlashes.holdX[id] + LaneFlashes.laneWidth / 2.0f, LaneFlashes.laneY + LaneFlashes.laneHeight / 2.0f, 0.0f, 0.0f)).s().a(this.actions);
    }
}
