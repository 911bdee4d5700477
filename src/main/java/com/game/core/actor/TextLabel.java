/*
 * Draws one line of text with a bitmap font as a slidable actor. Its width and height are measured
 * from the font on each call rather than stored. Placement turns screen fractions into an anchor,
 * centres the text horizontally on it and sets y above it, then records shown and hidden
 * positions. setText repeats that placement so a changed string stays on its anchor.
 */
package com.game.core.actor;

import com.game.core.config.Units;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class TextLabel extends SlidingActor {
    BitmapFont font;
    String text;
    float layoutWidth;
    float layoutHeight;
    float widthPercent;
    float heightPercent;
    float offsetX;
    float offsetY;

    /**
     * Leaves font null; getWidth, getHeight and draw all read font, so it must be set before
     * placing or drawing.
     */
    public TextLabel() {
    }

    public TextLabel(BitmapFont font, String text) {
        this.font = font;
        this.text = text;
    }

    public void alignTop() {
        // BitmapFont draws downward from y, so adding half a line height centres the line on the
        // anchor; e.g. offsetY 500 and line height 40 give y 520, with text spanning about 480 to
        // 520.
        setY(offsetY + (getHeight() * .5f));
    }

    public void alignToAnchor() {
        centerHorizontally();
        alignTop();
    }

    /**
     * Places the label at the given fractions of the screen width and height.
     */
    public void setPositionPercent(float percentWidth, float percentHeight) {
        setWidthPercent(percentWidth);
        setHeightPercent(percentHeight);
        alignToAnchor();
        initPositions();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // String.valueOf prints "null" for unset text instead of throwing.
        font.draw(batch, String.valueOf(text), getX(), getY());
    }

    public void setText(String newText, boolean rescaleWidth, boolean rescaleHeight) {
        text = newText;
        if (rescaleWidth) {
            // When a flag is false, the earlier offset on that axis is kept and only recentring
            // happens.
            setWidthPercent(widthPercent);
        }
        if (rescaleHeight) {
            setHeightPercent(heightPercent);
        }
        alignToAnchor();
        // The snapshot is retaken so the shown and hidden positions follow the new text width.
        initPositions();
    }

    public void setHeightPercent(float percent) {
        heightPercent = percent;
        offsetY = Units.toScreenHeight(percent);
    }

    public void setWidthPercent(float percent) {
        widthPercent = percent;
        offsetX = Units.toScreenWidth(percent);
    }

    @Override
    public float getWidth() {
        // A fresh GlyphLayout is built on every call, so the width always reflects the current
        // text.
        layoutWidth = new GlyphLayout(font, String.valueOf(text)).width;
        return layoutWidth;
    }

    @Override
    public float getHeight() {
        layoutHeight = font.getLineHeight();
        return layoutHeight;
    }

    public void centerHorizontally() {
        setX(offsetX - getWidth() * .5f);
    }
}
