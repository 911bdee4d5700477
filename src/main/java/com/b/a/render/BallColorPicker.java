package com.b.a.render;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;

import java.util.Random;

public class BallColorPicker {

    Random random;
    k sprite;
    int drawX;
    int drawY;
    public int colorIndex;
    public int nextIndex;
    public boolean finished;
    public boolean pendingHit;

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
        sprite.a(GameConfig.colors.get(colorIndex));
    }

    public void render(l batch) {
        sprite.b(drawX, drawY);
        sprite.a(batch);
    }

}
