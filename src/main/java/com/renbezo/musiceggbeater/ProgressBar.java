package com.renbezo.musiceggbeater;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ProgressBar {
    private Sprite sprite;
    private b.a.h actions;
    private static final float margin;
    private static final float y;
    private static final float lengthOffset;
    private b.a.c_2 sequence;
    private float length;
    private Preferences assets;

    public ProgressBar(final Preferences prefs, final boolean gameType) {
        this.sprite = new Sprite(GameAssetLoader.pinkRegion);
        this.actions = new b.a.h();
        this.assets = prefs;
        if (Gdx.app.getType() == ApplicationType.Android) {
            if (!gameType) {
                this.length = prefs.b("lengh", 0.0f);
            }
            else {
                this.length = 138.0f;
            }
        }
        if (Gdx.app.getType() == ApplicationType.Desktop) {
            this.length = 138.0f;
        }
        System.out.println("lengLENGlengLENG   " + this.length);
        this.sequence = b.a.c_2.p().a(b.a.d.a(this.sprite, 1).a(0.0f, ProgressBar.y, 0.0f, ProgressBar.margin))
                .a(b.a.d.a(this.sprite, 1, this.length * 100.0f).a(0.0f, ProgressBar.y, ProgressBar.lengthOffset, ProgressBar.margin).a(b.a.a.c_2.a));

    }

    public void start() {
        this.sequence.a(this.actions);
    }

    public void update(final float delta) {
        this.actions.a(delta);
    }

    public void draw(final SpriteBatch batch) {
        this.sprite.a(batch);
    }

    public void pause() {
        this.actions.b();
    }

    public void resume() {
        this.actions.c();
    }


    static {
        margin = Finger.gapWidth;
        y = LayoutConstants.screenHeight - ProgressBar.margin;
        lengthOffset = LayoutConstants.screenWidth;
    }
}
