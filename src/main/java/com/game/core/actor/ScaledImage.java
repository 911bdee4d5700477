package com.game.core.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.game.core.config.Units;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class ScaledImage extends SlidingActor {
    float widthPercent;
    float heightPercent;
    float width;
    float height;
    private Sprite image;

    public ScaledImage(Sprite imageGiven) {
        image = new Sprite(imageGiven);
        setHeight(image.getHeight());
        setWidth(image.getWidth());
    }

    public void centerVertically() {
        setY(height - getHeight() * .5f);
    }

    public void centerOnAnchor() {
        centerHorizontally();
        centerVertically();
    }

    /**
     * Centres the image on the given fractions of the screen width and height.
     */
    public void setScalePercent(float percentWidth, float percentHeight) {
        setWidthPercent(percentWidth);
        setHeightPercent(percentHeight);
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
        height = Units.toScreenHeight(percent);
    }

    public void setWidthPercent(float percent) {
        widthPercent = percent;
        width = Units.toScreenWidth(percent);
    }

    public void centerHorizontally() {
        setX(width - getWidth() * .5f);
    }
}
