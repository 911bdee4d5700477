/*
 * Draws two per-lane effect clips for four lanes, a splash at the lane and a wider slide strip,
 * each driven by its own elapsed-time counter. render adds the frame delta to every counter and
 * draws a lane's current frame only while that counter is below a cutoff taken from the region
 * count of the lane's atlas in GameAssetLoader. Counters start at 1000 seconds, so nothing shows
 * until outside code writes 0 into an entry. The static Animation arrays must be filled before the
 * first render.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BeatPulseRenderer {

    /**
     * Elapsed seconds per lane; writing 0 to an entry replays that lane's clip from its first
     * frame.
     */
    public float[] splashTimes = {1000, 1000, 1000, 1000};
    public float[] slideTimes = {1000, 1000, 1000, 1000};

    private TextureRegion[] inSprites = new TextureRegion[4];
    private TextureRegion[] outSprites = new TextureRegion[4];

    /**
     * Splash x is quarterWidth × (lane − 0.1). With quarterWidth 100 that gives −10, 90, 190 and
     * 290, so the 1.25-wide splash overhangs its lane on both sides.
     */
    private static final float[] startOffsets = new float[]{
            LayoutConstants.quarterWidth * -0.1f + LayoutConstants.quarterWidth * 0f,
            LayoutConstants.quarterWidth * -0.1f + LayoutConstants.quarterWidth * 1f,
            LayoutConstants.quarterWidth * -0.1f + LayoutConstants.quarterWidth * 2f,
            LayoutConstants.quarterWidth * -0.1f + LayoutConstants.quarterWidth * 3f
    };

    private static final float[] endOffsets = new float[]{
            LayoutConstants.quarterWidth * 0.2f,
            LayoutConstants.quarterWidth * 1.2f,
            LayoutConstants.quarterWidth * 0.8f,
            LayoutConstants.quarterWidth * 0.8f
    };

    private static final float slideY = LayoutConstants.unitSize + LayoutConstants.quarterWidth * 0.15f;

    private static final float[] widths = new float[]{
            LayoutConstants.quarterWidth * 3f,
            LayoutConstants.quarterWidth * 2f,
            LayoutConstants.quarterWidth * 2f,
            LayoutConstants.quarterWidth * 3f
    };

    private static final float slideHeight = LayoutConstants.quarterWidth + ( LayoutConstants.quarterWidth * 0.15f * 4f);

    private static final float baseY = LayoutConstants.unitSize + LayoutConstants.quarterWidth * 0.1f;

    public static Animation[] splashAnimations = new Animation[4];
    public static Animation[] slideAnimations = new Animation[4];

    public BeatPulseRenderer() {
        for (int i = 0; i < 4; i++) {
            splashTimes[i] = 1000f;
            slideTimes[i] = 1000f;
        }
    }

    public void render(SpriteBatch batch) {
        for (int i = 0; i < 4; i++) {
            splashTimes[i] += Gdx.graphics.getDeltaTime();
            slideTimes[i] += Gdx.graphics.getDeltaTime();

            // The cutoff is (region count − 1) × 0.012 seconds. An atlas with 11 regions stops
            // drawing once the counter reaches 0.12.
            if ( splashTimes[i] < (GameAssetLoader.splashAtlases[i].getRegions().size-1) * 0.012 * 1 )
            {
                inSprites[i] = (TextureRegion) splashAnimations[i].getKeyFrame(splashTimes[i]);
                batch.draw(inSprites[i], startOffsets[i], baseY, LayoutConstants.quarterWidth * 1.25f, LayoutConstants.quarterWidth * 2.3f);
            }
            if ( slideTimes[i] < (GameAssetLoader.sliderAtlases[i].getRegions().size-1)* 0.02 * 1 )
            {
                outSprites[i] = (TextureRegion) slideAnimations[i].getKeyFrame(slideTimes[i]);
                batch.draw(outSprites[i], endOffsets[i], slideY, widths[i], slideHeight);
            }

        }
    }
}
