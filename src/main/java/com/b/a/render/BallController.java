/*
 * Forwards lifecycle calls to a BallGroup and draws the color picker each frame after the balls.
 */
package com.b.a.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class BallController implements com.badlogic.gdx.utils.Disposable {

    private BallColorPicker colorPicker;
    private BallGroup ballGroup;

    public void render(SpriteBatch batch, float delta, OrthographicCamera camera) {
        ballGroup.render(batch, delta, camera);
        // Drawn after the group so the picker sprite sits on top of the balls.
        colorPicker.render(batch);
    }

    public boolean isActive() {
        return ballGroup.isActive();
    }

    public void resume() {
        ballGroup.resume();
    }

    @Override
    public void dispose() {
        ballGroup.dispose();
    }

    /**
     * Uses ballGroup.resume, which sets the group active and returns every active ball to the
     * inactive pool.
     */
    public void reset() {
        ballGroup.resume();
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
