/*
 * Shows a short flash of the miss image over one of four lanes. Each lane has a sprite kept
 * collapsed to zero size at its lane centre. flashLane or flashHold builds a Timeline that snaps
 * the sprite to the full lane rectangle, waits 15 time units and snaps it back. Both steps are
 * instant sets, so the flash appears and vanishes without growing. The timelines run on this
 * object's own TweenManager, so nothing moves unless update is called each frame.
 */
package com.renbezo.musiceggbeater;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import tween.SpriteAccessor;

public class LaneFlashes implements ComboCounter {
    private static final float[] laneX;
    private static final float[] holdX;
    /**
     * Flashes sit 1.5 quarter-widths above the panel that GameScreen draws at unitSize.
     */
    private static final float laneY = LayoutConstants.unitSize + LayoutConstants.quarterWidth * 1.5f;
    private static final float laneHeight;
    private static final float laneWidth;
    private TweenManager actions;
    private Sprite[] flashSprites;

    static {
        laneX = new float[]{0.0f, LayoutConstants.quarterWidth, LayoutConstants.quarterWidth * 2.0f, LayoutConstants.quarterWidth * 3.0f};
        // With quarterWidth 100, lanes start at 0, 100, 200 and 300, but hold flashes use 0, 150,
        // 150 and 300, so the middle two share one centred spot.
        holdX = new float[]{0.0f, LayoutConstants.quarterWidth * 1.5f, LayoutConstants.quarterWidth * 1.5f, LayoutConstants.quarterWidth * 3.0f};
        laneWidth = LayoutConstants.quarterWidth;
        laneHeight = LayoutConstants.quarterWidth / 3.0f;
    }

    public LaneFlashes() {
        this.actions = new TweenManager();
        this.flashSprites = new Sprite[4];
        for (int i = 0; i < 4; ++i) {
            this.flashSprites[i] = new Sprite(GameAssetLoader.missRegion);
            // Zero size at the lane centre keeps the sprite invisible until a flash.
            this.flashSprites[i].setBounds(LaneFlashes.laneX[i] + LaneFlashes.laneWidth / 2.0f, LaneFlashes.laneY + LaneFlashes.laneHeight / 2.0f, 0.0f, 0.0f);
        }
    }

    /**
     * The delta is in GameScreen's × 100 units, so the 15-unit pause is about 0.15 s.
     */
    public void update(final float delta) {
        this.actions.update(delta);
    }

    /**
     * id must be 0..3; overlapping calls on one lane each run their own timeline.
     */
    public void flashLane(final int id) {
        Timeline.createSequence().beginSequence().push(Tween.set(this.flashSprites[id], SpriteAccessor.BOUNDS).target(LaneFlashes.laneX[id], LaneFlashes.laneY, LaneFlashes.laneWidth, LaneFlashes.laneHeight).ease(Back.INOUT)).pushPause(15.0f).push(Tween.set(this.flashSprites[id], SpriteAccessor.BOUNDS).target(LaneFlashes.laneX[id] + LaneFlashes.laneWidth / 2.0f, LaneFlashes.laneY + LaneFlashes.laneHeight / 2.0f, 0.0f, 0.0f)).end().start(this.actions);
    }

    public void draw(final SpriteBatch batch) {
        for (int i = 0; i < 4; ++i) {
            this.flashSprites[i].draw(batch);
        }
    }

    public void flashHold(final int id) {
        Timeline.createSequence().beginSequence().push(Tween.set(this.flashSprites[id], SpriteAccessor.BOUNDS).target(LaneFlashes.holdX[id], LaneFlashes.laneY, LaneFlashes.laneWidth, LaneFlashes.laneHeight).ease(Back.INOUT)).pushPause(15.0f).push(Tween.set(this.flashSprites[id], SpriteAccessor.BOUNDS).target(LaneFlashes.holdX[id] + LaneFlashes.laneWidth / 2.0f, LaneFlashes.laneY + LaneFlashes.laneHeight / 2.0f, 0.0f, 0.0f)).end().start(this.actions);
    }
}
