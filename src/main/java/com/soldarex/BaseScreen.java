/*
 * Base for libGDX screens. Every Screen callback is a no-op that subclasses override as needed,
 * and each subclass must supply its own InputProcessor. screenSwitcher stays null when the
 * no-argument constructor is used.
 */
package com.soldarex;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.framework.BaseGame;

public abstract class BaseScreen implements Screen {

	protected BaseGame screenSwitcher;

	public BaseScreen() {
	}

	public BaseScreen(BaseGame game) {
		this.screenSwitcher = game;
	}

	public abstract InputProcessor getInputProcessor();

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
