/*
 * Wraps a copy of a sprite as a slidable actor that is centred on an anchor given as fractions of
 * the screen. setPositionPercent turns the fractions into screen offsets through Units, centres
 * the actor's size on that point, then snapshots shown and hidden positions. draw moves the sprite
 * to the actor's current position every frame before drawing it.
 */
package com.game.core.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.core.config.Units;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class ScaledImage extends SlidingActor {
    float widthPercent;
    float heightPercent;
    float offsetX;
    float offsetY;
    private Sprite image;

    public ScaledImage(Sprite imageGiven) {
        // Copying means positioning this image never moves the caller's sprite.
        image = new Sprite(imageGiven);
        setHeight(image.getHeight());
        setWidth(image.getWidth());
    }

    public void centerVertically() {
        // Puts the vertical centre on the anchor; e.g. offsetY 400 and height 100 give y 350.
        setY(offsetY - getHeight() * .5f);
    }

    public void centerOnAnchor() {
        centerHorizontally();
        centerVertically();
    }

    /**
     * Centres the image on the given fractions of the screen width and height.
     */
    public void setPositionPercent(float percentWidth, float percentHeight) {
        setWidthPercent(percentWidth);
        setHeightPercent(percentHeight);
        // Centring has to run before initPositions, because initPositions snapshots the current x
        // and y as the shown position.
        centerOnAnchor();
        initPositions();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        image.setPosition(getX(), getY());
        image.draw(batch, parentAlpha);
    }

    /**
     * Moves the actor and its image to the given position.
     */
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        image.setPosition(x, y);
    }

    public void setHeightPercent(float percent) {
        heightPercent = percent;
        offsetY = Units.toScreenHeight(percent);
    }

    public void setWidthPercent(float percent) {
        widthPercent = percent;
        offsetX = Units.toScreenWidth(percent);
    }

    public void centerHorizontally() {
        setX(offsetX - getWidth() * .5f);
    }
}
