package com.game.core.actor;

import com.game.core.config.Units;
import com.badlogic.gdx.graphics.g2d.k;

public class ScaledImage extends SlidingActor {
    float widthPercent;
    float heightPercent;
    float width;
    float height;
    private k image;

    public ScaledImage(k imageGiven) {
        image = new k(imageGiven);
        e(image.h());
        d(image.g());
    }

    public void centerVertically() {
        c(height - n() * .5f);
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
    public void a(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
        image.b(k(), l());
        image.a(batch, parentAlpha);
    }

    /**
     * Moves the actor and its image to the given position.
     */
    @Override
    public void b(float x, float y) {
        super.b(x, y);
        image.b(x, y);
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
        b(width - m() * .5f);
    }
}
