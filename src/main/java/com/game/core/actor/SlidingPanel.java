/*
 * An image button with the same shown and hidden position bookkeeping as SlidingActor, plus
 * centring on a screen-fraction anchor. setPositionPercent turns the fractions into offsets
 * through Units, centres the button on them, then snapshots shown and hidden positions.
 * getShowPosition returns that snapshot. Within this class, hideFrom is only read, by
 * targetPosition, and no method here asks for a hidden position.
 */
package com.game.core.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.renbezo.musiceggbeater.LayoutConstants;
import com.game.core.config.Units;
import com.game.util.Enums;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.math.Vector2;

public class SlidingPanel extends com.badlogic.gdx.scenes.scene2d.ui.ImageButton {
    private static final float screenHeight = LayoutConstants.screenHeight;
    private static final float screenWidth = LayoutConstants.screenWidth;
    private static final float gap = screenWidth * .05f;
    private static final float halfScreenWidth = screenWidth / 2f;
    protected Vector2 shownPos;
    float widthPercent;
    float heightPercent;
    float offsetX;
    float offsetY;
    private Vector2 hiddenTop;
    private Vector2 hiddenBottom;
    private Vector2 hiddenLeft;
    private Vector2 hiddenRight;
    private Enums.Side hideFrom;
    private Enums.Visibility visibility;
    private Vector2 currentPos = new Vector2();

    public SlidingPanel(Drawable top, Drawable bottom) {
        // ImageButton takes these as its up and down images.
        super(top, bottom);
    }

    private Vector2 targetPosition() {
        switch (visibility) {
            case HIDE:
                switch (hideFrom) {
                    case TOP:
                        return hiddenTop;
                    case BOTTOM:
                        return hiddenBottom;
                    case LEFT:
                        return hiddenLeft;
                    case RIGHT:
                        return hiddenRight;
                    default:
                        return shownPos;
                }
            case SHOW:
                return shownPos;
            default:
        }
        // Every case except HIDE, including SHOW and a fall-through default, ends with shownPos.
        return shownPos;
    }

    public void initPositions() {
        visibility = Enums.Visibility.SHOW;
        // Example on a 1080×1920 screen with height 80: the gap is 54, so hiddenTop.y is 1920 + 80
        // + 54 = 2054, and hiddenBottom.y is -80.
        hiddenTop = new Vector2(getX(), screenHeight + getHeight() + gap);
        hiddenBottom = new Vector2(getX(), 0 - getHeight());
        hiddenLeft = new Vector2(0 - getWidth(), getY());
        hiddenRight = new Vector2(screenWidth + getWidth(), getY());
        shownPos = new Vector2(getX(), getY());
    }

    public Vector2 getShowPosition() {
        visibility = Enums.Visibility.SHOW;
        return targetPosition();
    }

    public void centerPanel() {
        centerX();
        centerY();
    }

    public void centerX() {
        // Puts the horizontal centre on the anchor; e.g. offsetX 540 and width 200 give x 440.
        setX(offsetX - getWidth() * .5f);
    }

    public void centerY() {
        setY(offsetY - getHeight() * .5f);
    }

    /**
     * Centres the panel on the given fractions of the screen width and height.
     */
    public void setPositionPercent(float percentWidth, float percentHeight) {
        setWidthPercent(percentWidth);
        setHeightPercent(percentHeight);
        // The order matters: centring first makes shownPos hold the centred spot, and the left and
        // right hidden spots share its y.
        centerPanel();
        initPositions();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }

    public void setHeightPercent(float percent) {
        heightPercent = percent;
        // offsetY keeps the value Units derives from the fraction; centerY reads it later, so the
        // percent setters must run before centring.
        offsetY = Units.toScreenHeight(percent);
    }

    public void setWidthPercent(float percent) {
        widthPercent = percent;
        offsetX = Units.toScreenWidth(percent);
    }

}
