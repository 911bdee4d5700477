package com.renbezo.musiceggbeater;

import b.a.c_2;
import b.a.d;
import b.a.h;
import com.badlogic.gdx.graphics.g2d.k;

public class SlidingTapulos implements Comparable{

    public int column;
    private int row;
    public boolean active;
    public  Float[] pauses;
    public k sprite;
    public h timeline;
    public c_2 drawList;
    public boolean resolved;
    public boolean pressed;

    public SlidingTapulos(int row, int column, Float[] pauses, k sprite){

        this.row = row;
        this.column = column;
        this.pauses = pauses;
        this.sprite = sprite;

        timeline = new h();

        active = true;

        this.sprite.a(LayoutConstants.yCoordsA[column], LayoutConstants.heightUnit , 0,0 );
    }

    @Override
    public int compareTo(Object other){
        return compareHeight((SlidingTapulos) other);
    }

    public int compareHeight(SlidingTapulos other){
        return (int) other.sprite.f() - (int) this.sprite.f();
    }

    public void layout() {

        drawList = c_2.p();

        for (Float pause: pauses)
        {
            drawList.a(d.a(this.sprite, 1)
                    .a(LayoutConstants.yCoordsC[column], LayoutConstants.heightUnit, LayoutConstants.widthSpans[column], LayoutConstants.tinyWidth));

            drawList.d(pause.floatValue());

            drawList.a(d.a(this.sprite, 1, LayoutConstants.hardnessScores[row] )
                    .a( LayoutConstants.zeroOffsets[column], LayoutConstants.baseMargin, LayoutConstants.rowHeights[column], LayoutConstants.laneWidth)
                    .a(LayoutConstants.defaultInterpolation));

            drawList.a(d.a(this.sprite, 1, LayoutConstants.hitWindowsB[row])
                    .a( LayoutConstants.zeroOffsets[column], LayoutConstants.gapY, LayoutConstants.rowHeights[column], LayoutConstants.laneWidth)
                    .a(LayoutConstants.defaultInterpolationAlt));

        }

    }
}
