package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;

public class BeatPulseRenderer {

    public float[] xPositions = {1000, 1000, 1000, 1000};
    public float[] yPositions = {1000, 1000, 1000, 1000};

    private n[] inSprites = new n[4];
    private n[] outSprites = new n[4];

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

    public static a_2[] fadeInFrames = new a_2[4];
    public static a_2[] fadeOutFrames = new a_2[4];

    public BeatPulseRenderer() {
        for (int i = 0; i < 4; i++) {
            xPositions[i] = 1000f;
            yPositions[i] = 1000f;
        }
    }

    public void render(l stage) {
        for (int i = 0; i < 4; i++) {
            xPositions[i] += com.badlogic.gdx.h.b.e();
            yPositions[i] += com.badlogic.gdx.h.b.e();

            if ( xPositions[i] < (GameAssetLoader.splashAtlases[i].a().b-1) * 0.012 * 1 )
            {
                inSprites[i] = (n) fadeInFrames[i].a(xPositions[i]);
                stage.a(inSprites[i], startOffsets[i], baseY, LayoutConstants.quarterWidth * 1.25f, LayoutConstants.quarterWidth * 2.3f);
            }
            if ( yPositions[i] < (GameAssetLoader.sliderAtlases[i].a().b-1)* 0.02 * 1 )
            {
                outSprites[i] = (n) fadeOutFrames[i].a(yPositions[i]);
                stage.a(outSprites[i], endOffsets[i], baseX, widths[i], stepY);
            }

        }
    }
}
