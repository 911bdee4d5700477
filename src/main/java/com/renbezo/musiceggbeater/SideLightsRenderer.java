package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;

public class SideLightsRenderer {

    private static final float sideSize = LayoutConstants.quarterWidth * 0.8f;
    private static final float sideOffset = LayoutConstants.quarterWidth * 0.8f;

    private static final float[] lanePositions = new float[]{
            LayoutConstants.quarterWidth * 0.1f,
            LayoutConstants.quarterWidth * 1.1f,
            LayoutConstants.quarterWidth * 2.1f,
            LayoutConstants.quarterWidth * 3.1f
    };

    private static final float baseY = LayoutConstants.unitSize + LayoutConstants.quarterWidth * 0.1f;

    public n[] regions;

    private static k[] sprites = new k[3];

    private TapInputHandler tapState;

    public SideLightsRenderer(TapInputHandler tapState) {
        regions = new n[]{
                GameAssetLoader.arrowLeftRegion,
                GameAssetLoader.arrowLeftRightRegion,
                GameAssetLoader.arrowRightRegion
        };

        for (int i = 0; i < 3; i++) {
            sprites[i] = new k(regions[i]);
            sprites[i].a(0f, 0f, 0f, 0f);
        }

        for (int i = 0; i < 3; i++) {
            sprites[i].a(0f, 0f, 0f, 0f);
        }

        this.tapState = tapState;
    }

    public void render(l stage) {
        if (tapState.pointerActive[0] == Boolean.TRUE) {
            sprites[2].a(lanePositions[1], baseY, sideSize, sideOffset);
            sprites[2].a(stage);

            sprites[1].a(0, baseY, LayoutConstants.quarterWidth, sideOffset);
            sprites[1].a(stage);
        }

        if (tapState.pointerActive[1] == Boolean.TRUE || tapState.pointerActive[2] == Boolean.TRUE) {
            sprites[0].a(lanePositions[1], baseY, sideSize, sideOffset);
            sprites[0].a(stage);

            sprites[2].a(lanePositions[2], baseY, sideSize, sideOffset);
            sprites[2].a(stage);
        }

        if (tapState.pointerActive[3] == Boolean.TRUE) {
            sprites[0].a(lanePositions[2], baseY, sideSize, sideOffset);
            sprites[0].a(stage);

            sprites[1].a(LayoutConstants.quarterWidth * 3f, baseY, LayoutConstants.quarterWidth, sideOffset);
            sprites[1].a(stage);
        }
    }
}
