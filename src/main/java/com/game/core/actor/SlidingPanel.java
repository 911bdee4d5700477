package com.game.core.actor;

import com.renbezo.musiceggbeater.LayoutConstants;
import com.game.core.config.Units;
import com.game.core.util.Slide;
import com.badlogic.gdx.f.a.c.f;
import com.badlogic.gdx.math.k;

public class SlidingPanel extends com.badlogic.gdx.f.a.b.e {
    private static final float margin = LayoutConstants.screenHeight;
    private static final float baseHeight = LayoutConstants.screenWidth;
    private static final float gap = baseHeight * .05f;
    private static final float halfBase = baseHeight / 2f;
    protected k shownPos;
    float widthPercent;
    float heightPercent;
    float offsetX;
    float offsetY;
    private k hiddenTop;
    private k hiddenBottom;
    private k hiddenLeft;
    private k hiddenRight;
    private Slide.Direction hideFrom;
    private Slide.Visibility visibility;
    private k currentPos = new k();

    public SlidingPanel(f top, f bottom) {
        super(top, bottom);
    }

    private k targetPosition() {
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
        return shownPos;
    }

    public void initPositions() {
        visibility = Slide.Visibility.SHOW;
        hiddenTop = new k(k(), margin + m() + gap);
        hiddenBottom = new k(k(), 0 - n());
        hiddenLeft = new k(0 - m(), l());
        hiddenRight = new k(halfBase + m(), l());
        shownPos = new k(k(), l());
    }

    public k getShowPosition() {
        visibility = Slide.Visibility.SHOW;
        return targetPosition();
    }

    public void centerPanel() {
        centerX();
        centerY();
    }

    public void centerX() {
        b(offsetX - m() * .5f);
    }

    public void centerY() {
        c(offsetY - n() * .5f);
    }

    /**
     * Centres the panel on the given fractions of the screen width and height.
     */
    public void setScalePercent(float percentWidth, float percentHeight) {
        setWidthPercent(percentWidth);
        setHeightPercent(percentHeight);
        centerPanel();
        initPositions();
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
        super.a(batch, parentAlpha);
    }

    @Override
    public void b(float x, float y) {
        super.b(x, y);
    }

    public void setHeightPercent(float percent) {
        heightPercent = percent;
        offsetY = Units.toScreenHeight(percent);
    }

    public void setWidthPercent(float percent) {
        widthPercent = percent;
        offsetX = Units.toScreenWidth(percent);
    }

}
