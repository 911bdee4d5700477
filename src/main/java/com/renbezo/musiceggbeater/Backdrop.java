package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** The top strip of the game screen (fingers, score, progress bar) with the pause button at its right. */
public class Backdrop {

    public static final float topY = LayoutConstants.screenHeight - Finger.stepWidth - Finger.gapWidth * 5f;
    private static final float pauseSize = Finger.stepWidth + Finger.gapWidth * 3f;

    public void draw(SpriteBatch batch) {
        batch.draw(GameAssetLoader.panelColorTexture, 0, topY, LayoutConstants.screenWidth, LayoutConstants.screenHeight - topY);
        batch.draw(GameAssetLoader.pauseButtonRegion, LayoutConstants.screenWidth - pauseSize - Finger.gapWidth, topY + Finger.gapWidth, pauseSize, pauseSize);
    }
}
