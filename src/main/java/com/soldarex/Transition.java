/*
 * Describes a timed effect that draws from one texture to the next.
 */
package com.soldarex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;

public interface Transition {

	public void render(SpriteBatch batch, Texture current, Texture next, float percent);
	public float getDuration();
	
}
