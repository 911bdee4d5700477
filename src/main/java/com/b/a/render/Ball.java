/*
 * Drives one falling ball: reset() picks a random speed, a start x and a target x, and render()
 * moves the ball down by that speed each frame along a straight slant toward the target. When the
 * ball reaches the bounce line, or when a touch hits it, it switches to a bouncing phase. In that
 * phase it plays the land effect, informs the shared BallColorPicker, and goes inactive once the
 * effect completes. Touch hits are checked against the picker's colour index, and the pendingHit
 * and finished flags on the picker let only the first hit count.
 */
package com.b.a.render;

import com.game.core.config.Constants;
import com.b.a.render.timing.Difficulty;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.game.util.Feedback;
import com.game.util.Version;

import java.util.Random;

public class Ball implements com.badlogic.gdx.utils.Disposable {

    ParticleEmitter ballShape;
    Sprite ballSprite;
    ParticleEmitter ghostSprite;
    static final float bottomMargin = GameConfig.bottomMargin;
    BallColorPicker colorPicker;
    static final float screenWidth = Constants.screenWidth;
    static final float screenHeight = Constants.screenHeight;
    static final float bounceLine = bottomMargin;
    static float ballWidth;
    static float ballHeight;
    ParticleEffect bounceEffect;
    ParticleEffect landEffect;
    Rectangle hitBox;
    static final float heroSize = GameConfig.heroSize;
    Vector3 tmpVector;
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

    /**
     * atan2 of a negative vertical drop gives an angle between -π and 0. For example, targetX
     * equal to posX gives -π/2, so the sprite is rotated -90 + 270 = 180 degrees and points along
     * the path.
     */
    private void updateAngle() {
        deltaX = targetX - posX;
        deltaY = bottomMargin - screenHeight;
        angle = Math.atan2(deltaY, deltaX);
        angleOffset = 90.0 + Math.tan(angle);
        if (GameConfig.heroImageUsed) {
            ballSprite.setOriginCenter();
            ballSprite.setRotation((float) Math.toDegrees(angle) + 270);
        }
    }

    /**
     * Returns minX plus a whole-number offset in [0, maxX - minX). nextInt throws
     * IllegalArgumentException unless that span truncates to a positive int.
     */
    private float randomStartX() {
        return random.nextInt((int) (maxX - minX)) + minX;
    }

    private float randomSpeed() {
        return Difficulty.randomSpeed();
    }

    /**
     * Runs after posY has been lowered, so posY + speed is the height before this frame's step. x
     * is rebuilt from startX each frame rather than added to. For example, with angle -π/4 and 100
     * units fallen, tan is -1, offsetX is -100, and a target on the right gives posX = startX +
     * 100.
     */
    private void updateBounce() {
        remainingY = ((posY + speed) - screenHeight) * -1;
        offsetX = (float) (remainingY / Math.tan(angle));
        if (targetX > posX) {
            posX = startX + Math.abs(offsetX);
        } else {
            posX = startX - offsetX;
        }
    }

    /**
     * startX and targetX must be set before updateAngle(), because the angle is taken from targetX
     * - posX.
     */
    public void reset() {
        bouncing = false;
        bounceEffect.start();
        landEffect.start();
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

    /**
     * Position moves by speed on every call and is not scaled by delta; delta only paces the
     * particle effects. Nothing happens while the ball is inactive.
     */
    public void render(com.badlogic.gdx.graphics.g2d.SpriteBatch batch, float delta, com.badlogic.gdx.graphics.OrthographicCamera camera) {
        if (!active) return;
        if (GameConfig.heroImageUsed) {
        }
        // The ball keeps falling during the bounce only when it landed on its own; after a touch
        // hit (collided) it stays where it was hit.
        if (bouncing) {
            ghostSprite.setPosition(posX, posY);
            landEffect.draw(batch, delta);
            if (!collided) {
                posY -= speed;
                ballShape.setPosition(posX + (ballWidth / 2), posY);
                bounceEffect.draw(batch, delta);
            }
            // Ending the bounce marks the picker finished only if a matching hit is pending.
            if (landEffect.isComplete()) {
                bouncing = false;
                bounceEffect.reset();
                active = false;
                if (colorPicker.pendingHit) colorPicker.finished = true;
            }
        } else {
            // Falling phase: move down, recompute x on the slant, then draw the trail and the
            // sprite at the new spot.
            posY -= speed;
            updateBounce();
            ballShape.setPosition(posX + (ballWidth / 2), posY + (ballHeight / 2));
            bounceEffect.draw(batch, delta);
            ballSprite.setPosition(posX, posY);
            ballSprite.draw(batch);
            // Landed
            if (posY <= bounceLine) {
                // Entering the bounce here also stops touch checks for the rest of the ball's
                // life.
                bouncing = true;
                Feedback.playJump();
                colorPicker.onBallLanded(colorIndex);
                // The ball is placed at the picker sprite's height, so the bounce plays from the
                // top of the picker.
                posY = colorPicker.sprite.getHeight();
            }
        }
        // The touch point is unprojected from screen pixels to camera coordinates. A square twice
        // the ball's size is centred on it, and the result of collidesWith is not used because its
        // effects are its state changes.
        if (com.badlogic.gdx.Gdx.input.isTouched() && !bouncing) {
            camera.unproject(tmpVector.set(com.badlogic.gdx.Gdx.input.getX(), com.badlogic.gdx.Gdx.input.getY(), 0.0F));
            hitBox.setPosition(tmpVector.x - ballWidth, tmpVector.y - ballHeight);
            hitBox.setWidth(ballWidth * 2);
            hitBox.setHeight(ballHeight * 2);
            collidesWith(hitBox, getBounds());
        }
    }

    /**
     * Overlaps are ignored once the picker has a pending hit or is finished. A matching
     * colourIndex marks a pending hit, and any other colour records a play instead.
     */
    public boolean collidesWith(Rectangle rect, Rectangle other) {
        if (rect.overlaps(other)) {
            if (colorPicker.pendingHit || colorPicker.finished) return false;
            bouncing = true;
            collided = true;
            Feedback.playJump();
            if (colorIndex == colorPicker.colorIndex) {
                colorPicker.pendingHit = true;
            } else {
                if (!colorPicker.pendingHit) Version.recordPlay();
            }
            return true;
        }
        return false;
    }

    /**
     * libGDX computes this rectangle from the sprite's vertices, so it includes rotation.
     */
    public Rectangle getBounds() {
        return ballSprite.getBoundingRectangle();
    }

    @Override
    public void dispose() {
        bounceEffect.dispose();
        landEffect.dispose();
    }
}
