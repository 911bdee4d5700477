package com.renbezo.musiceggbeater;

import com.badlogic.gdx.graphics.g2d.k;

public class SpriteState {

    public k sprite;
    public boolean selected;

    SpriteState(k sptire)
    {
        this.sprite = sptire;
        selected = false;
    }

}
