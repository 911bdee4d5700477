/*
 * Pairs a libGDX Sprite with a public selection flag that callers can change.
 */
package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteState {

    public Sprite sprite;
    public boolean selected;

    /**
     * Package-private, so only code in this package constructs it; selection starts false.
     */
    SpriteState(Sprite sptire)
    {
        this.sprite = sptire;
        selected = false;
    }

}
