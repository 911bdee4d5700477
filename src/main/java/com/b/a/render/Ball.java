package com.b.a.render;

import com.game.core.config.Constants;
import com.b.a.render.timing.Difficulty;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.math.l;
import com.game.util.Feedback;
import com.game.util.Version;

import java.util.Random;

public class Ball implements com.badlogic.gdx.utils.f {

    h ballShape;
    k ballSprite;
    h ghostSprite;
    static final float bottomMargin = GameConfig.bottomMargin;
    BallColorPicker colorPicker;
    static final float screenWidth = Constants.screenWidth;
    static final float screenHeight = Constants.screenHeight;
    static final float bounceLine = bottomMargin;
    static float ballWidth;
    static float ballHeight;
    g bounceEffect;
    g landEffect;
    j hitBox;
    static final float heroSize = GameConfig.heroSize;
    l tmpVector;
    float posY;
    float posX;
    float elapsed;
    float offsetX;
    float remainingY;
    float startX;
    float minX;
    float maxX;
    float targetX;
    float speed;
    double deltaX;
    double deltaY;
    boolean collided;
    boolean active;
    int colorIndex;
    boolean bouncing;
    Random random;
    double angle;
    double angleOffset;

    private void updateAngle() {
        deltaX = targetX - posX;
        deltaY = bottomMargin - screenHeight;
        angle = Math.atan2(deltaY, deltaX);
        angleOffset = 90.0 + Math.tan(angle);
        if (GameConfig.heroImageUsed) {
            ballSprite.a();
            ballSprite.b((float) Math.toDegrees(angle) + 270);
        }
    }

    private float randomStartX() {
        return random.nextInt((int) (maxX - minX)) + minX;
    }

    private float randomSpeed() {
        return Difficulty.randomSpeed();
    }

    private void updateBounce() {
        remainingY = ((posY + speed) - screenHeight) * -1;
        offsetX = (float) (remainingY / Math.tan(angle));
        if (targetX > posX) {
            posX = startX + Math.abs(offsetX);
        } else {
            posX = startX - offsetX;
        }
    }

    public void reset() {
        bouncing = false;
        bounceEffect.a();
        landEffect.a();
        speed = randomSpeed();
        posX = randomStartX();
        startX = posX;
        targetX = randomStartX();
        posY = screenHeight;
        elapsed = 0f;
        collided = false;
        active = true;
        updateAngle();
    }

    public void render(com.badlogic.gdx.graphics.g2d.l batch, float delta, com.badlogic.gdx.graphics.k camera) {
        if (!active) return;
        if (GameConfig.heroImageUsed) {
        }
        if (bouncing) {
            ghostSprite.a(posX, posY);
            landEffect.a(batch, delta);
            if (!collided) {
                posY -= speed;
                ballShape.a(posX + (ballWidth / 2), posY);
                bounceEffect.a(batch, delta);
            }
            if (landEffect.d()) {
                bouncing = false;
                bounceEffect.b();
                active = false;
                if (colorPicker.pendingHit) colorPicker.finished = true;
            }
        } else {
            posY -= speed;
            updateBounce();
            ballShape.a(posX + (ballWidth / 2), posY + (ballHeight / 2));
            bounceEffect.a(batch, delta);
            ballSprite.b(posX, posY);
            ballSprite.a(batch);
            // Landed
            if (posY <= bounceLine) {
                bouncing = true;
                Feedback.play();
                colorPicker.onBallLanded(colorIndex);
                posY = colorPicker.sprite.h();
            }
        }
        if (com.badlogic.gdx.h.d.c() && !bouncing) {
            camera.a(tmpVector.a(com.badlogic.gdx.h.d.a(), com.badlogic.gdx.h.d.b(), 0.0F));
            hitBox.a(tmpVector.a - ballWidth, tmpVector.b - ballHeight);
            hitBox.a(ballWidth * 2);
            hitBox.b(ballHeight * 2);
            collidesWith(hitBox, getBounds());
        }
    }

    public boolean collidesWith(j rect, j other) {
        if (rect.a(other)) {
            if (colorPicker.pendingHit || colorPicker.finished) return false;
            bouncing = true;
            collided = true;
            Feedback.play();
            if (colorIndex == colorPicker.colorIndex) {
                colorPicker.pendingHit = true;
            } else {
                if (!colorPicker.pendingHit) Version.onWrongHit();
            }
            return true;
        }
        return false;
    }

    public j getBounds() {
        return ballSprite.d();
    }

    @Override
    public void c() {
        bounceEffect.c();
        landEffect.c();
    }
}
