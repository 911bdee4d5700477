/*
 * Draws arrow highlights beside lanes whose pointers are marked active in the given
 * TapInputHandler. It uses three shared sprites: a left arrow, a double arrow and a right arrow.
 * Each sprite is repositioned with setBounds right before each draw, so one sprite can appear in
 * two places in the same frame. This works because the batch takes the vertices at draw time.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SideLightsRenderer {

    /**
     * An arrow 0.8 quarterWidth wide, placed at lane + 0.1, leaves 0.1 on each side and so sits
     * centred in its quarter.
     */
    private static final float sideSize = LayoutConstants.quarterWidth * 0.8f;
    private static final float sideHeight = LayoutConstants.quarterWidth * 0.8f;

    private static final float[] lanePositions = new float[]{
            LayoutConstants.quarterWidth * 0.1f,
            LayoutConstants.quarterWidth * 1.1f,
            LayoutConstants.quarterWidth * 2.1f,
            LayoutConstants.quarterWidth * 3.1f
    };

    private static final float baseY = LayoutConstants.unitSize + LayoutConstants.quarterWidth * 0.1f;

    public TextureRegion[] regions;

    /**
     * The array is static, so every new renderer replaces the sprites that any earlier instance
     * draws.
     */
    private static Sprite[] sprites = new Sprite[3];

    private TapInputHandler tapState;

    public SideLightsRenderer(TapInputHandler tapState) {
        regions = new TextureRegion[]{
                GameAssetLoader.arrowLeftRegion,
                GameAssetLoader.arrowLeftRightRegion,
                GameAssetLoader.arrowRightRegion
        };

        for (int i = 0; i < 3; i++) {
            sprites[i] = new Sprite(regions[i]);
            sprites[i].setBounds(0f, 0f, 0f, 0f);
        }

        for (int i = 0; i < 3; i++) {
            sprites[i].setBounds(0f, 0f, 0f, 0f);
        }

        this.tapState = tapState;
    }

    public void render(SpriteBatch batch) {
        // Pointer 0 lights the right arrow at lanePositions[1] and the double arrow across the
        // whole first quarter. Pointer 3 mirrors this at lanePositions[2] and the last quarter.
        if (tapState.pointerActive[0] == Boolean.TRUE) {
            sprites[2].setBounds(lanePositions[1], baseY, sideSize, sideHeight);
            sprites[2].draw(batch);

            sprites[1].setBounds(0, baseY, LayoutConstants.quarterWidth, sideHeight);
            sprites[1].draw(batch);
        }

        // Pointers 1 and 2 share one highlight: the left arrow at lanePositions[1] and the right
        // arrow at lanePositions[2].
        if (tapState.pointerActive[1] == Boolean.TRUE || tapState.pointerActive[2] == Boolean.TRUE) {
            sprites[0].setBounds(lanePositions[1], baseY, sideSize, sideHeight);
            sprites[0].draw(batch);

            sprites[2].setBounds(lanePositions[2], baseY, sideSize, sideHeight);
            sprites[2].draw(batch);
        }

        if (tapState.pointerActive[3] == Boolean.TRUE) {
            sprites[0].setBounds(lanePositions[2], baseY, sideSize, sideHeight);
            sprites[0].draw(batch);

            sprites[1].setBounds(LayoutConstants.quarterWidth * 3f, baseY, LayoutConstants.quarterWidth, sideHeight);
            sprites[1].draw(batch);
        }
    }
}
