package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BeatPulseRenderer {

    public float[] xPositions = {1000, 1000, 1000, 1000};
    public float[] yPositions = {1000, 1000, 1000, 1000};

    private TextureRegion[] inSprites = new TextureRegion[4];
    private TextureRegion[] outSprites = new TextureRegion[4];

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

    private static final float baseX = LayoutConstants.unitSize + LayoutConstants.quarterWidth * 0.15f;

    private static final float[] widths = new float[]{
            LayoutConstants.quarterWidth * 3f,
            LayoutConstants.quarterWidth * 2f,
            LayoutConstants.quarterWidth * 2f,
            LayoutConstants.quarterWidth * 3f
    };

    private static final float stepY = LayoutConstants.quarterWidth + ( LayoutConstants.quarterWidth * 0.15f * 4f);

    private static final float baseY = LayoutConstants.unitSize + LayoutConstants.quarterWidth * 0.1f;

    public static Animation[] fadeInFrames = new Animation[4];
    public static Animation[] fadeOutFrames = new Animation[4];

    public BeatPulseRenderer() {
        for (int i = 0; i < 4; i++) {
            xPositions[i] = 1000f;
            yPositions[i] = 1000f;
        }
    }

    public void render(SpriteBatch stage) {
        for (int i = 0; i < 4; i++) {
            xPositions[i] += Gdx.graphics.getDeltaTime();
            yPositions[i] += Gdx.graphics.getDeltaTime();

            if ( xPositions[i] < (GameAssetLoader.splashAtlases[i].getRegions().size-1) * 0.012 * 1 )
            {
                inSprites[i] = (TextureRegion) fadeInFrames[i].getKeyFrame(xPositions[i]);
                stage.draw(inSprites[i], startOffsets[i], baseY, LayoutConstants.quarterWidth * 1.25f, LayoutConstants.quarterWidth * 2.3f);
            }
            if ( yPositions[i] < (GameAssetLoader.sliderAtlases[i].getRegions().size-1)* 0.02 * 1 )
            {
                outSprites[i] = (TextureRegion) fadeOutFrames[i].getKeyFrame(yPositions[i]);
                stage.draw(outSprites[i], endOffsets[i], baseX, widths[i], stepY);
            }

        }
    }
}
