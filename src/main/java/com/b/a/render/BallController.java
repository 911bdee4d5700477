package com.b.a.render;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.k;

public class BallController implements com.badlogic.gdx.utils.f {

    private BallColorPicker colorPicker;
    private BallGroup ballGroup;

    public void render(l batch, float delta, k camera) {
        ballGroup.render(batch, delta, camera);
        colorPicker.render(batch);
    }

    public boolean isActive() {
        return ballGroup.isActive();
    }

    public void resume() {
        ballGroup.resume();
    }

    @Override
    public void c() {
        ballGroup.c();
    }

    public void pause() {
        ballGroup.pause();
    }

    public void activate() {
        ballGroup.activate();
    }

    public void deactivate() {
        ballGroup.deactivate();
    }
}
