package com.game.core.actor;

import com.game.core.config.Units;
import com.badlogic.gdx.graphics.g2d.c_2;

public class TextLabel extends SlidingActor {
    c_2 font;
    String text;
    float layoutWidth;
    float layoutHeight;
    float widthPercent;
    float heightPercent;
    float scaledWidth;
    float scaledHeight;

    public TextLabel() {
    }

    public void alignTop() {
        c(scaledHeight + (n() * .5f));
    }

    public void alignToAnchor() {
        centerHorizontally();
        alignTop();
    }

    /**
     * Places the label at the given fractions of the screen width and height.
     */
    public void setScalePercent(float percentWidth, float percentHeight) {
        setWidthPercent(percentWidth);
        setHeightPercent(percentHeight);
        alignToAnchor();
        initPositions();
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
        font.a(batch, String.valueOf(text), k(), l());
    }

    public void setText(String newText, boolean rescaleWidth, boolean rescaleHeight) {
        text = newText;
        if (rescaleWidth) {
            setWidthPercent(widthPercent);
        }
        if (rescaleHeight) {
            setHeightPercent(heightPercent);
        }
        alignToAnchor();
        initPositions();
    }

    public void setHeightPercent(float percent) {
        heightPercent = percent;
        scaledHeight = Units.toScreenHeight(percent);
    }

    public void setWidthPercent(float percent) {
        widthPercent = percent;
        scaledWidth = Units.toScreenWidth(percent);
    }

    @Override
    public float m() {
        layoutHeight = font.k().h;
        return layoutHeight;
    }

    @Override
    public float n() {
        layoutWidth = font.g();
        return layoutWidth;
    }

    public void centerHorizontally() {
        b(scaledWidth - m() * .5f);
    }
}
