package com.renbezo.musiceggbeater;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import tween.SpriteAccessor;

/**
 * One of the five fingers: on the game screen it grows as the hits reach its thresholds,
 * on the song screen it shows earned or not, on the results screen it is the egg.
 */
public class Finger {

    // game screen: a finger's width and the gap between two
    public static final float stepWidth = LayoutConstants.screenWidth / 15f;
    public static final float gapWidth = stepWidth / 5f;

    // results screen: the row of eggs
    public static final float tileSize = LayoutConstants.screenWidth / 7f;
    public static final float[] tileX = new float[5];
    public static final float bottomY = LayoutConstants.screenHeight * (1f - 8f / 6f / 2.7f) - tileSize;
    public static final float[] angles = {20f, -20f, 15f, -15f, 10f, 0f};
    public static final float[] angleOffsets = {0f, -10f, 10f, -15f, 15f, -20f};

    public Sprite body;
    public TweenManager actions = new TweenManager();

    private int index;
    private float[] thresholds;
    private int stage = 0;
    private TextureRegion[] stageRegions;

    static {
        // Five tiles, each preceded by a gap of tileSize/6. For example, tileX[1] = tileSize/6 +
        // 7/6 tileSize.
        for (int i = 0; i < 5; i++) tileX[i] = tileSize / 6f + i * (tileSize + tileSize / 6f);
    }

    // song screen: finger j of difficulty row, state 1 = earned
    public Finger(int index, int row, int state, SelectScreenAssets assets) {
        this.index = index;
        // Any state other than 1 shows the red finger.
        this.body = new Sprite(state == 1 ? assets.greenFingerTexture : assets.redFingerTexture);
    }

    // game screen: grows at each of the six thresholds (hit counts)
    public Finger(int index, float[] thresholds) {
        this.index = index;
        this.thresholds = thresholds;
        // Seven regions for stages 0 to 6. Stages 1 and 2 share pink, 3 to 5 share blue, and 6 is
        // green.
        this.stageRegions = new TextureRegion[]{GameAssetLoader.redFinger1Region, GameAssetLoader.pinkFinger2Region, GameAssetLoader.pinkFinger2Region,
                GameAssetLoader.blueFinger3Region, GameAssetLoader.blueFinger3Region, GameAssetLoader.blueFinger3Region, GameAssetLoader.greenFinger4Region};
        this.body = new Sprite(stageRegions[0]);
        setStageBounds();
    }

    // results screen: the egg starts at stage 0, hidden at the centre of its tile
    public Finger(int index, SelectScreenAssets assets) {
        this.index = index;
        this.body = new Sprite(GameAssetLoader.redFinger1ScoreRegion);
        // Zero size at the tile centre, so a tween can grow the egg outward.
        this.body.setBounds(tileX[index] + tileSize / 2, bottomY + tileSize / 2, 0, 0);
    }

    public void updateByProgress() {
        int reached = stage;
        while (stage < 6 && GameState.hitCount >= thresholds[stage]) stage++;
        if (stage > reached) {
            GameState.fingerStates[index] = stage;
            body.setRegion(stageRegions[stage]);
            // Stage 0 is 0.4 of stepWidth, stage 3 is 0.7 and stage 6 is the full width, always
            // centred in the cell.
            float size = stepWidth * (0.4f + 0.6f * stage / 6f);
            Tween.to(body, SpriteAccessor.BOUNDS, 10f)
                    .target(cellX() + (stepWidth - size) / 2, cellY() + (stepWidth - size) / 2, size, size)
                    .ease(Back.OUT)
                    .start(actions);
        }
    }

    public void updateByScore() {
        // Same as updateByProgress.
        updateByProgress();
    }

    private void setStageBounds() {
        float size = stepWidth * (0.4f + 0.6f * stage / 6f);
        body.setBounds(cellX() + (stepWidth - size) / 2, cellY() + (stepWidth - size) / 2, size, size);
    }

    private float cellX() {
        // Cell 0 starts half a gap in, and each further cell is stepWidth + gapWidth along.
        return gapWidth * 0.5f + index * (stepWidth + gapWidth);
    }

    private float cellY() {
        // Every cell sits two gaps below the top of the screen.
        return LayoutConstants.screenHeight - gapWidth * 2f - stepWidth;
    }
}
