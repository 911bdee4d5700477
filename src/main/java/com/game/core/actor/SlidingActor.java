/*
 * Base actor that stores one shown position and four hidden positions beyond the screen edges. It
 * picks one of them from a visibility flag and a hide side. initPositions must run after the
 * actor's size and position are final, since it snapshots them. setHideDirection then moves the
 * actor to the chosen hidden spot. getShowPosition and getHidePosition also change the stored
 * visibility as a side effect.
 */
package com.game.core.actor;

import com.renbezo.musiceggbeater.LayoutConstants;
import com.game.util.Enums;
import com.badlogic.gdx.math.Vector2;

// Actor that can move between its shown position and positions off each screen edge.

public class SlidingActor extends com.badlogic.gdx.scenes.scene2d.Actor {
    private static final float screenHeight = LayoutConstants.screenHeight;
    private static final float screenWidth = LayoutConstants.screenWidth;
    private static final float gap = screenWidth * .05f;
    private static final float halfScreenWidth = screenWidth / 2f;
    protected Vector2 shownPos;
    private Vector2 hiddenTop;
    private Vector2 hiddenBottom;
    private Vector2 hiddenLeft;
    private Vector2 hiddenRight;
    private Enums.Visibility visibility;
    private Enums.Side hideFrom;
    private Vector2 currentPos = new Vector2();

    private Vector2 targetPosition() {
        // A null visibility or hideFrom throws in the switch; any other unlisted value falls back
        // to shownPos.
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
        // currentPos refers to the same Vector2 object as the chosen hidden field, not a copy.
        currentPos = getHidePosition();
        setX(currentPos.x);
        setY(currentPos.y);
    }

    public Vector2 getShowPosition() {
        visibility = Enums.Visibility.SHOW;
        return targetPosition();
    }

    public Vector2 getHidePosition() {
        visibility = Enums.Visibility.HIDE;
        return targetPosition();
    }

    public void setHideDirection(Enums.Side direction) {
        hideFrom = direction;
        // initPositions must have run first, or the chosen hidden vector is null and reading its x
        // throws.
        resetPosition();
    }

    public void initPositions() {
        visibility = Enums.Visibility.SHOW;
        // Top adds a gap of 5% of screen width beyond height plus screen height. Left and right
        // use the width; e.g. width 100 on a 1000-wide screen gives hiddenLeft.x -100 and
        // hiddenRight.x 1100.
        hiddenTop = new Vector2(getX(), screenHeight + getHeight() + gap);
        hiddenBottom = new Vector2(getX(), 0 - getHeight());
        hiddenLeft = new Vector2(0 - getWidth(), getY());
        hiddenRight = new Vector2(screenWidth + getWidth(), getY());
        shownPos = new Vector2(getX(), getY());
    }

}
