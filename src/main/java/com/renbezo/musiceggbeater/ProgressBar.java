/*
 * Draws a pink strip along the top edge of the screen that grows linearly from zero to full screen
 * width over the song's length. The length in seconds comes from the "lengh" preference for custom
 * Android songs and is 138 for standard songs and on desktop. On any other platform it stays 0, so
 * the grow tween takes no time. The tween duration is length × 100 to match the caller's delta ×
 * 100 units. The timeline is built in the constructor and starts only when start is called. update
 * must then be fed each frame, and pause and resume freeze and unfreeze the whole manager.
 */
package com.renbezo.musiceggbeater;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import tween.SpriteAccessor;

public class ProgressBar {
    private Sprite sprite;
    private TweenManager actions;
    private static final float margin;
    private static final float y;
    private static final float fullWidth;
    private Timeline sequence;
    private float length;
    private Preferences prefs;

    public ProgressBar(final Preferences prefs, final boolean standardSong) {
        this.sprite = new Sprite(GameAssetLoader.pinkRegion);
        this.actions = new TweenManager();
        this.prefs = prefs;
        if (Gdx.app.getType() == ApplicationType.Android) {
            if (!standardSong) {
                this.length = prefs.getFloat("lengh", 0.0f);
            }
            else {
                this.length = 138.0f;
            }
        }
        if (Gdx.app.getType() == ApplicationType.Desktop) {
            this.length = 138.0f;
        }
        System.out.println("lengLENGlengLENG   " + this.length);
        // The first step sets the strip to zero width; the second grows it to fullWidth at the
        // same y and height.
        this.sequence = Timeline.createSequence().push(Tween.set(this.sprite, SpriteAccessor.BOUNDS).target(0.0f, ProgressBar.y, 0.0f, ProgressBar.margin))
                .push(Tween.to(this.sprite, SpriteAccessor.BOUNDS, this.length * 100.0f).target(0.0f, ProgressBar.y, ProgressBar.fullWidth, ProgressBar.margin).ease(Linear.INOUT));

    }

    public void start() {
        this.sequence.start(this.actions);
    }

    public void update(final float delta) {
        this.actions.update(delta);
    }

    public void draw(final SpriteBatch batch) {
        this.sprite.draw(batch);
    }

    public void pause() {
        this.actions.pause();
    }

    public void resume() {
        this.actions.resume();
    }


    static {
        margin = Finger.gapWidth;
        // The strip is margin tall and occupies the top margin band of the screen.
        y = LayoutConstants.screenHeight - ProgressBar.margin;
        fullWidth = LayoutConstants.screenWidth;
    }
}
