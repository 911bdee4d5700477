/*
 * Pools balls in three lists: render draws active balls and returns those neither active nor
 * bouncing to the inactive list, while resume returns all active balls at once. recycleBalls is
 * scratch space cleared and refilled on each call. The active flag is only set and reported;
 * render does not read it.
 */
package com.b.a.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.OrthographicCamera;

import java.util.List;

public class BallGroup implements com.badlogic.gdx.utils.Disposable {

    private List<Ball> inactiveBalls;
    private List<Ball> activeBalls;
    private List<Ball> recycleBalls;
    boolean active;
    Ball recycledBall;
    Ball currentBall;
    Ball lastBall;

    /**
     * Loops over recycleBalls rather than activeBalls, so removing from activeBalls does not shift
     * the loop's indices.
     */
    private void recycleFinished() {
        for (int i = 0; i < recycleBalls.size(); i++) {
            recycledBall = recycleBalls.get(i);
            recycledBall.reset();
            activeBalls.remove(recycledBall);
            inactiveBalls.add(recycledBall);
        }
    }

    public void resume() {
        active = true;
        recycleBalls.clear();
        // Copies activeBalls first, since recycling removes from that list and looping it directly
        // would skip entries.
        recycleBalls.addAll(activeBalls);
        recycleFinished();
    }

    public void render(SpriteBatch batch, float delta, OrthographicCamera camera) {
        currentBall = null;
        lastBall = null;
        recycleBalls.clear();
        // Update and render balls
        for (int i = 0; i < activeBalls.size(); i++) {
            currentBall = activeBalls.get(i);
            if (currentBall.active) {
                currentBall.render(batch, delta, camera);
            } else {
                // A ball that is inactive but still bouncing stays in activeBalls, undrawn, until
                // it stops bouncing.
                if (!currentBall.bouncing) recycleBalls.add(currentBall);
            }
        }
        // Recycling after the loop keeps activeBalls unchanged while it is indexed.
        recycleFinished();
    }

    public void pause() {
        active = false;
    }

    @Override
    public void dispose() {
        for (Ball ball : inactiveBalls) {
            ball.dispose();
        }
        for (Ball ball : activeBalls) {
            ball.dispose();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }
}
