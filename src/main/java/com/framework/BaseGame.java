/*
 * Switches screens either directly or through an animated transition. During a transition, each
 * render call draws the next screen into an offscreen framebuffer. The Transition then blends that
 * framebuffer with the captured frame of the old screen, according to elapsed time. Input stays
 * off for the whole transition. When progress reaches 1, the next screen becomes current and gets
 * the input processor.
 */
package com.framework;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.soldarex.BaseScreen;
import com.soldarex.Transition;

/** The Game that switches screens, directly or by playing a Transition between two captured frames. */
public abstract class BaseGame extends Game {

	/**
	 * Non-null only while a transition runs; render uses it as the switch between the two modes.
	 */
	private BaseScreen nextScreen;
	private Transition transition;
	private Texture currentFrame;
	private SpriteBatch transitionBatch;
	private FrameBuffer nextFbo;
	private float time;

	public void showScreen(Screen screen) {
		setScreen(screen);
		if (screen instanceof BaseScreen)
			Gdx.input.setInputProcessor(((BaseScreen) screen).getInputProcessor());
	}

	public void switchScreen(BaseScreen next, Transition t, Texture currentFrame, SpriteBatch batch) {
		startTransition(next, t, currentFrame, batch);
	}

	public void startTransition(BaseScreen next, Transition t, Texture currentFrame, SpriteBatch batch) {
		int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		// Created once at the current window size and reused by every later transition.
		if (nextFbo == null)
			nextFbo = new FrameBuffer(Pixmap.Format.RGB888, w, h, false);
		this.nextScreen = next;
		this.transition = t;
		this.currentFrame = currentFrame;
		this.transitionBatch = batch;
		this.time = 0;
		next.show();
		next.resize(w, h);
		next.render(0);
		// Input is switched off until the transition finishes.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void render() {
		if (nextScreen == null) {
			super.render();
			return;
		}
		// Delta is clamped to 1/60 s, so one long frame cannot jump over most of the transition.
		float delta = Math.min(Gdx.graphics.getDeltaTime(), 1 / 60f);
		time = Math.min(time + delta, transition.getDuration());
		nextFbo.begin();
		nextScreen.render(delta);
		nextFbo.end();
		// A zero duration finishes at once instead of dividing by zero.
		float percent = transition.getDuration() == 0 ? 1 : time / transition.getDuration();
		transition.render(transitionBatch, currentFrame, nextFbo.getColorBufferTexture(), percent);
		if (percent >= 1) {
			BaseScreen next = nextScreen;
			nextScreen = null;
			Screen old = getScreen();
			if (old != null)
				old.hide();
			// The field is set directly instead of calling setScreen, which would call show and
			// resize on the next screen a second time.
			this.screen = next;
			Gdx.input.setInputProcessor(next.getInputProcessor());
		}
	}
}
