/*
 * One hold note in a column, drawn as a head sprite and a tail sprite, each moved by its own
 * timeline in this lane's TweenManager. layout chains one block per info. Within each block, head
 * and tail fall in parallel from the spawn point to the hit line and then on below it. The tail
 * starts hold seconds later, and the stretched body between them shows the hold.
 * LongTapulosManager starts and advances the tweens and sets the flags.
 */
package com.renbezo.musiceggbeater;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.LongTapulosInfo;
import tween.SpriteAccessor;

/** A long (hold) tapulos: the head falls to the hit line and waits there while held, the tail follows it. */
public class Lane implements Comparable {

    public int column;
    private int row;
    public LongTapulosInfo[] infos;
    public Sprite upperSprite;
    public Sprite lowerSprite;
    public TweenManager tweens;
    public Timeline sequence;
    public boolean isTarget;
    public boolean active;
    public boolean missed;
    public boolean visible;
    public float timer;

    public Lane(int row, int column, LongTapulosInfo[] infos, Sprite upperSprite, Sprite lowerSprite) {

        this.row = row;
        this.column = column;
        this.infos = infos;
        this.upperSprite = upperSprite;
        this.lowerSprite = lowerSprite;

        // Both sprites start at zero size at the spawn point, so they draw nothing until their
        // timeline places them.
        this.upperSprite.setBounds(LayoutConstants.longStartXs[column], LayoutConstants.midY, 0, 0);
        this.lowerSprite.setBounds(LayoutConstants.longStartXs[column], LayoutConstants.midY, 0, 0);

        tweens = new TweenManager();

        active = true;
        visible = true;
    }

    @Override
    public int compareTo(Object other) {
        return compareHeight((Lane) other);
    }

    public int compareHeight(Lane other) {
        // Sorts the higher head first. The int casts make sub-pixel differences compare as equal.
        return (int) other.upperSprite.getY() - (int) this.upperSprite.getY();
    }

    public void layout() {

        sequence = Timeline.createSequence();

        for (LongTapulosInfo info : infos) {
            // the hold must end within the note's slot, hitWindowsC long after reaching the hit line
            float hold = Math.min(info.timeSize, LayoutConstants.hitWindowsC[row] - LayoutConstants.hitWindowsA[row]);
            // hold + rest always equals C - A. The tail's block therefore ends hold seconds after
            // the head's. Because blocks run in sequence, each startTime is a pause counted from
            // the end of the previous block.
            float rest = LayoutConstants.hitWindowsC[row] - LayoutConstants.hitWindowsA[row] - hold;

            sequence.beginParallel()
                    .push(fall(upperSprite, info.startTime, hold, rest))
                    .push(fall(lowerSprite, info.startTime + hold, 0f, rest))
                    .end();
        }
    }

    /**
     * The sprite snaps to the spawn point, waits, eases down to the hit line, waits out the hold,
     * moves on to gapY over hitWindowsA, then pauses for rest.
     */
    private Timeline fall(Sprite sprite, float pause, float hold, float rest) {
        return Timeline.createSequence()
                .push(Tween.set(sprite, SpriteAccessor.BOUNDS)
                        .target(LayoutConstants.longStartXs[column], LayoutConstants.midY, LayoutConstants.longStartWidths[column], LayoutConstants.tinyWidth / 1.7f))
                .pushPause(pause)
                .push(Tween.to(sprite, SpriteAccessor.BOUNDS, LayoutConstants.fallTimes[row])
                        .target(LayoutConstants.xCoordsC[column], LayoutConstants.baseMargin, LayoutConstants.laneWidths[column], LayoutConstants.laneWidth / 2f)
                        .ease(LayoutConstants.defaultInterpolation))
                .pushPause(hold)
                .push(Tween.to(sprite, SpriteAccessor.BOUNDS, LayoutConstants.hitWindowsA[row])
                        .target(LayoutConstants.xCoordsC[column], LayoutConstants.gapY, LayoutConstants.laneWidths[column], LayoutConstants.laneWidth / 2f)
                        .ease(LayoutConstants.secondaryInterpolation))
                .pushPause(rest);
    }
}
