package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** The accuracy meter: rates each hit by how far the note is from the hit line. */
public class EffectLayer {

    // height of the meter, and its y: its top is level with the watch cell's top
    public static final float meterHeight = LayoutConstants.screenWidth / 20f;
    public static final float meterY = Backdrop.topY - Finger.stepWidth * 0.5f - meterHeight;
    private static final float meterX = LayoutConstants.screenWidth * 0.62f;
    private static final float meterWidth = LayoutConstants.screenWidth * 0.33f;
    /**
     * The offset reaches ±1 at three quarter-widths from baseMargin.
     */
    private static final float range = LayoutConstants.quarterWidth * 3f;

    private float handlerX = meterX + meterWidth / 2f;
    private float missTime = 0f;

    public float hitAccuracy(float noteY) {
        // A note exactly at baseMargin gives offset 0, accuracy 1 and a centred handle.
        float offset = Math.max(-1f, Math.min(1f, (noteY - LayoutConstants.baseMargin) / range));
        float accuracy = 1f - Math.abs(offset);
        handlerX = meterX + meterWidth / 2f + offset * meterWidth / 2f;
        missTime = 0f;
        // Bucket 0 (Perfect) is above 0.8 and bucket 4 (Bad) is at 0.2 or below. For example, 0.7
        // counts as Excellent. Miss (5) is never counted here.
        GameState.tapCounts[accuracy > 0.8f ? 0 : accuracy > 0.6f ? 1 : accuracy > 0.4f ? 2 : accuracy > 0.2f ? 3 : 4]++;
        return accuracy;
    }

    public void trigger() {
        // Shows the miss background for 0.5 s.
        missTime = 0.5f;
    }

    public void draw(SpriteBatch batch) {
        batch.draw(missTime > 0 ? GameAssetLoader.accBackMissRegion : GameAssetLoader.accuracyRegion, meterX, meterY, meterWidth, meterHeight);
        batch.draw(GameAssetLoader.accHandler2Region, handlerX - meterHeight / 4f, meterY - meterHeight / 4f, meterHeight / 2f, meterHeight * 1.5f);
        // Counts down on every draw and goes negative; only a positive value shows the miss.
        missTime -= Gdx.graphics.getDeltaTime();
    }
}
