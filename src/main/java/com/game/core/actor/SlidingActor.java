package com.game.core.actor;

import com.renbezo.musiceggbeater.LayoutConstants;
import com.game.core.util.Slide;
import com.badlogic.gdx.math.k;

// Actor that can move between its shown position and positions off each screen edge.

public class SlidingActor extends com.badlogic.gdx.f.a.b_2 {
    private static final float margin = LayoutConstants.screenHeight;
    private static final float baseHeight = LayoutConstants.screenWidth;
    private static final float gap = baseHeight * .05f;
    private static final float halfBase = baseHeight / 2f;
    protected k shownPos;
    private k hiddenTop;
    private k hiddenBottom;
    private k hiddenLeft;
    private k hiddenRight;
    private Slide.Visibility visibility;
    private Slide.Direction hideFrom;
    private k currentPos = new k();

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
                return shownPos;
        }
    }

    public void resetPosition() {
        currentPos = getHidePosition();
        b(currentPos.d);
        c(currentPos.e);
    }

    public k getShowPosition() {
        visibility = Slide.Visibility.SHOW;
        return targetPosition();
    }

    public k getHidePosition() {
        visibility = Slide.Visibility.HIDE;
        return targetPosition();
    }

    public void setHideDirection(Slide.Direction direction) {
        hideFrom = direction;
        resetPosition();
    }

    public void initPositions() {
        visibility = Slide.Visibility.SHOW;
        hiddenTop = new k(k(), margin + m() + gap);
        hiddenBottom = new k(k(), 0 - n());
        hiddenLeft = new k(0 - m(), l());
        hiddenRight = new k(halfBase + m(), l());
        shownPos = new k(k(), l());
    }

}
