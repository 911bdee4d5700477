/*
 * A sliding button actor that draws a square background with one icon frame centred on top of it.
 * setFrames splits the sprite list it is given: the first sprite becomes the background, sized to
 * buttonSize and tinted sky blue, and every later sprite becomes an icon frame sized to iconSize.
 * draw recentres both sprites on the actor's current position on every call, so moving the actor
 * needs no extra work. When a non-empty label names a preference that is disabled, the last frame
 * is shown instead of the first.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.core.actor.SlidingActor;
import com.engine.core.util.StringUtil;
import com.game.util.GamePreferences;
import java.util.ArrayList;
import java.util.List;

public class AnimatedButton  extends SlidingActor {
    public static final float buttonSize;
    public static final float iconSize;
    List<Sprite> frames;
    int frameIndex;
    public Sprite background;
    Sprite current;
    String label;

    public AnimatedButton(final List<Sprite> ani, final String title) {
        this.frames = new ArrayList<Sprite>();
        this.frameIndex = 0;
        this.setFrames(ani, title);
    }

    public AnimatedButton(final List<Sprite> ani) {
        this.frames = new ArrayList<Sprite>();
        this.frameIndex = 0;
        this.setFrames(ani, null);
    }

    /**
     * Centres on buttonSize whatever sprite is passed; with buttonSize 100 and a 60-wide icon the
     * offset is 50 - 30 = 20.
     */
    private void centerFrame(Sprite frame, float size) {
        frame.setPosition(this.getX() + (AnimatedButton.buttonSize / 2.0f - frame.getWidth() / 2.0f), this.getY() + (AnimatedButton.buttonSize / 2.0f - frame.getHeight() / 2.0f));
    }

    /**
     * Puts the background back at index 0 so the new button's setFrames splits the list the same
     * way; the Sprite objects themselves are shared with this button.
     */
    public AnimatedButton copy() {
        final List<Sprite> sprites = new ArrayList<Sprite>();
        sprites.add(this.background);
        for (int i = 0; i < this.frames.size(); ++i) {
            sprites.add(this.frames.get(i));
        }
        return new AnimatedButton(sprites, this.label);
    }

    @Override
    public void draw(final Batch batch, final float parentAlpha) {
        this.centerFrame(this.background, AnimatedButton.buttonSize);
        this.background.draw(batch);
        // Needs at least one frame after the background, or get throws.
        this.current = this.frames.get(this.frameIndex);
        this.centerFrame(this.current, AnimatedButton.iconSize);
        this.current.draw(batch);
    }

    /**
     * Needs at least one sprite in the list; frames is appended to, not cleared first.
     */
    public void setFrames(final List<Sprite> frames, final String label) {
        this.label = label;
        this.background = frames.get(0);
        this.background.setSize(AnimatedButton.buttonSize, AnimatedButton.buttonSize);
        this.background.setColor(Color.SKY);
        this.setWidth(this.background.getWidth());
        this.setHeight(this.background.getHeight());
        this.setBounds(0.0f, 0.0f, this.getWidth(), this.getHeight());
        for (int i = 1; i < frames.size(); ++i) {
            (this.current = frames.get(i)).setSize(AnimatedButton.iconSize, AnimatedButton.iconSize);
            this.frames.add(this.current);
        }
        this.initPositions();
        if (label != null && !StringUtil.isEmpty(label) && !GamePreferences.isEnabled(label)) {
            // With three input sprites there are two frames, so the index becomes 1.
            this.frameIndex = this.frames.size() - 1;
        }
    }

    @Override
    public void setPosition(final float x, final float y) {
        this.setX(x);
        this.setY(y);
        this.initPositions();
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    static {
        // With a screen width of 1000 this gives a 100-unit button and a 60-unit icon.
        buttonSize = LayoutConstants.screenWidth * 0.1f;
        iconSize = AnimatedButton.buttonSize * 0.6f;
    }
}
