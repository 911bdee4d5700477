package com.soldarex;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.n;

public interface Transition {

	public void render(l batch, n current, n next, float percent);
	public float getDuration();
	
}
