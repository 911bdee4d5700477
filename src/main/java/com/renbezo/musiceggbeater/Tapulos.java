package com.renbezo.musiceggbeater;

import b.a.c_2;
import b.a.d;
import b.a.h;
import com.badlogic.gdx.graphics.g2d.k;

public class Tapulos implements Comparable {

    public int column;
    private int row;
    public boolean active;
    public  Float[] pauses;
    public k sprite;
    public h timeline;
    public c_2 drawList;
    public boolean resolved;
    public boolean pressed;

    public Tapulos(int row, int column, Float[] pauses, k sprite){

        this.row = row;
        this.column = column;
        this.pauses = pauses;
        this.sprite = sprite;

        switch (column) {
            case 0:
                this.sprite.b(-14f);
                break;
            case 1:
                this.sprite.b(-4f);
                break;
            case 2:
                this.sprite.b(4f);
                break;
            case 3:
                this.sprite.b(14f);
                break;
        }

        this.sprite.a(LayoutConstants.yCoordsA[column], LayoutConstants.heightUnit , 0,0 );

        timeline = new h();

        active = true;
    }

    @Override
    public int compareTo(Object other){
        return compareHeight((Tapulos) other);
    }

    public int compareHeight(Tapulos other){
        return (int)other.sprite.f() - (int)this.sprite.f();
    }

    public void layout() {

        drawList = c_2.p();

        for (Float pause : pauses)
        {

            c_2 seq = c_2.p().q();

            seq.a(d.a(this.sprite, 1)
                    .a(LayoutConstants.yCoordsA[column], LayoutConstants.heightUnit, LayoutConstants.buttonWidth,
                            LayoutConstants.tinyWidth / 1.7f));

            // Pause
            seq.d( pause.floatValue());

            seq.a(d.a(this.sprite, 1, LayoutConstants.hardnessScores[row] )
                    .a( LayoutConstants.xCoordsB[column] ,  LayoutConstants.baseMargin,
                        LayoutConstants.smallColumnWidth,  LayoutConstants.laneWidth * 1.1f)
                    .a(LayoutConstants.defaultInterpolation));

            seq.d(0.0f);

            seq.a(0.0f);

            seq.a(d.a(this.sprite, 1, LayoutConstants.hitWindowsA[row])
                    .a( LayoutConstants.xCoordsB[column], LayoutConstants.gapY,
                        LayoutConstants.smallColumnWidth, LayoutConstants.laneWidth)
                    .a(LayoutConstants.secondaryInterpolation));

            seq.s();

            // Add to draw list
            drawList.a(seq);
        }
    }
}
