/*
 * Holds a target color index drawn at random from GameConfig.maxBalls choices; a landed ball of
 * that color triggers a fresh pick, any other color sets pendingHit, and the sprite is tinted to
 * match.
 */
package com.b.a.render;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class BallColorPicker {

    Random random;
    Sprite sprite;
    int drawX;
    int drawY;
    public int colorIndex;
    public int nextIndex;
    public boolean finished;
    public boolean pendingHit;

    /**
     * Recurses until the draw differs from colorIndex, so a new pick always changes color.
     */
    private void pickNewColor() {
        nextIndex = random.nextInt(GameConfig.maxBalls);
        if (nextIndex != colorIndex) {
            colorIndex = nextIndex;
        } else {
            pickNewColor();
        }
    }

    public void onBallLanded(int ballColor) {
        if (colorIndex == ballColor) {
            pickNewColor();
        } else {
            pendingHit = true;
        }
        // Runs on both branches, so a miss re-applies the unchanged tint.
        sprite.setColor(GameConfig.colors.get(colorIndex));
    }

    public void render(SpriteBatch batch) {
        sprite.setPosition(drawX, drawY);
        sprite.draw(batch);
    }

}
