/*
 * A tap note for one lane, tilted by column, that replays a timed drop once for each entry in
 * pauses. For each pause, layout nests a sequence: snap to the start bounds, wait, then fall over
 * fallTimes[row] to the lane with the last bound at 1.1 × laneWidth. It then eases over
 * hitWindowsA[row] to gapY with that bound back at laneWidth. The note's own TweenManager plays
 * the whole timeline.
 */
package com.renbezo.musiceggbeater;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import tween.SpriteAccessor;

public class Tapulos implements Comparable {

    public int column;
    private int row;
    public boolean active;
    public  Float[] pauses;
    public Sprite sprite;
    public TweenManager tweens;
    public Timeline sequence;
    public boolean reachedLane;
    public boolean missed;

    public Tapulos(int row, int column, Float[] pauses, Sprite sprite){

        this.row = row;
        this.column = column;
        this.pauses = pauses;
        this.sprite = sprite;

        // Outer columns tilt by 14 degrees and inner ones by 4, mirrored from left to right.
        // Columns outside 0–3 keep the sprite's current rotation.
        switch (column) {
            case 0:
                this.sprite.setRotation(-14f);
                break;
            case 1:
                this.sprite.setRotation(-4f);
                break;
            case 2:
                this.sprite.setRotation(4f);
                break;
            case 3:
                this.sprite.setRotation(14f);
                break;
        }

        // Zero size hides the note until the first set in its timeline.
        this.sprite.setBounds(LayoutConstants.startXs[column], LayoutConstants.midY , 0,0 );

        tweens = new TweenManager();

        active = true;
    }

    @Override
    public int compareTo(Object other){
        return compareHeight((Tapulos) other);
    }

    public int compareHeight(Tapulos other){
        // Whole-pixel difference, highest first. A note at Y 300 compared with one at Y 100 gives
        // −200, so the higher note sorts first.
        return (int)other.sprite.getY() - (int)this.sprite.getY();
    }

    public void layout() {

        sequence = Timeline.createSequence();

        for (Float pause : pauses)
        {

            // Each pause gets its own nested sequence, so pauses add up from the end of the
            // previous drop rather than from the song start.
            Timeline seq = Timeline.createSequence().beginSequence();

            seq.push(Tween.set(this.sprite, SpriteAccessor.BOUNDS)
                    .target(LayoutConstants.startXs[column], LayoutConstants.midY, LayoutConstants.buttonWidth,
                            LayoutConstants.tinyWidth / 1.7f));

            // Pause
            seq.pushPause( pause.floatValue());

            seq.push(Tween.to(this.sprite, SpriteAccessor.BOUNDS, LayoutConstants.fallTimes[row] )
                    .target( LayoutConstants.xCoordsB[column] ,  LayoutConstants.baseMargin,
                        LayoutConstants.smallColumnWidth,  LayoutConstants.laneWidth * 1.1f)
                    .ease(LayoutConstants.defaultInterpolation));

            seq.pushPause(0.0f);

            seq.delay(0.0f);

            seq.push(Tween.to(this.sprite, SpriteAccessor.BOUNDS, LayoutConstants.hitWindowsA[row])
                    .target( LayoutConstants.xCoordsB[column], LayoutConstants.gapY,
                        LayoutConstants.smallColumnWidth, LayoutConstants.laneWidth)
                    .ease(LayoutConstants.secondaryInterpolation));

            seq.end();

            // Add to draw list
            sequence.push(seq);
        }
    }
}
