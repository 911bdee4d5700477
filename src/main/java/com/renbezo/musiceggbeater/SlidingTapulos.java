/*
 * A sliding note for one lane that replays the same movement once for each entry in pauses. Each
 * cycle snaps it to its start bounds, waits, falls to the lane, then moves on to gapY. The note's
 * own TweenManager plays the timeline, and compareTo orders notes by height so that a sorted lane
 * lists the highest first.
 */
package com.renbezo.musiceggbeater;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import tween.SpriteAccessor;

public class SlidingTapulos implements Comparable{

    public int column;
    private int row;
    public boolean active;
    public  Float[] pauses;
    public Sprite sprite;
    public TweenManager tweens;
    public Timeline sequence;
    public boolean missed;
    public boolean reachedLane;

    /**
     * row selects the fallTimes and hitWindowsB entries; SlidingTapulosManager passes its level
     * index here.
     */
    public SlidingTapulos(int row, int column, Float[] pauses, Sprite sprite){

        this.row = row;
        this.column = column;
        this.pauses = pauses;
        this.sprite = sprite;

        tweens = new TweenManager();

        active = true;

        // Zero size keeps the note invisible until the timeline's first set applies.
        this.sprite.setBounds(LayoutConstants.startXs[column], LayoutConstants.midY , 0,0 );
    }

    @Override
    public int compareTo(Object other){
        return compareHeight((SlidingTapulos) other);
    }

    public int compareHeight(SlidingTapulos other){
        // Descending by whole-pixel Y. With this at 100 and other at 300 it returns 200, so this
        // sorts after other; notes less than a pixel apart compare equal.
        return (int) other.sprite.getY() - (int) this.sprite.getY();
    }

    public void layout() {

        sequence = Timeline.createSequence();

        // Pauses add up: each one waits from the end of the previous cycle, not from the song
        // start.
        for (Float pause: pauses)
        {
            sequence.push(Tween.set(this.sprite, SpriteAccessor.BOUNDS)
                    .target(LayoutConstants.slidingStartXs[column], LayoutConstants.midY, LayoutConstants.widthSpans[column], LayoutConstants.tinyWidth));

            sequence.pushPause(pause.floatValue());

            sequence.push(Tween.to(this.sprite, SpriteAccessor.BOUNDS, LayoutConstants.fallTimes[row] )
                    .target( LayoutConstants.zeroOffsets[column], LayoutConstants.baseMargin, LayoutConstants.rowHeights[column], LayoutConstants.laneWidth)
                    .ease(LayoutConstants.defaultInterpolation));

            sequence.push(Tween.to(this.sprite, SpriteAccessor.BOUNDS, LayoutConstants.hitWindowsB[row])
                    .target( LayoutConstants.zeroOffsets[column], LayoutConstants.gapY, LayoutConstants.rowHeights[column], LayoutConstants.laneWidth)
                    .ease(LayoutConstants.defaultInterpolationAlt));

        }

    }
}
