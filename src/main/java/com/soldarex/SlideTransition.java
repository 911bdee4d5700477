/*
 * Draws a slide between two textures: obtain configures one shared instance, and render draws the
 * fixed texture full-size and the moving one offset by the eased progress.
 */
package com.soldarex;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;

public class SlideTransition implements Transition {

	/**
	 * Each obtain call overwrites this single instance, so earlier settings are lost.
	 */
	static private final SlideTransition instance = new SlideTransition();
	private float duration;
	private Interpolation interpolation;
	private boolean reverse;
	private int direction;

	public SlideTransition() {
	}

	/**
	 * @param direction Один из вариантов 1 (влево), 2 (вправо),
	 *                  3 (вверх) или 4 (вниз).
	 */
	static public SlideTransition obtain(float duration, int direction, boolean reverse, Interpolation interpolation) {
		instance.duration = duration;
		instance.direction = direction;
		instance.reverse = reverse;
		instance.interpolation = interpolation;
		return instance;
	}

	@Override
	public float getDuration() {
		return this.duration;
	}

	@Override
	public void render(SpriteBatch batch, Texture current, Texture next, float percent) {
		float w = current.getWidth(), h = current.getHeight();
		if (this.interpolation != null)
			percent = this.interpolation.apply(percent);
		float x = 0, y = 0;

		// Horizontal offsets span 1.3 widths, vertical ones one height. With w 100, direction 1
		// and no reverse, percent 0, 0.5 and 1 give x 130, 65 and 0, so next slides in from the
		// right; other directions leave it unmoved.
		switch (this.direction) {
		case 1:
			x = -w * 1.3f * percent;
			if (!this.reverse)
				x += 1.3f * w;
			break;
		case 2:
			x = 1.3f * w * percent;
			if (!this.reverse)
				x -= 1.3f * w;
			break;
		case 3:
			y = h * percent;
			if (!this.reverse)
				y -= h;
			break;
		case 4:
			y = -h * percent;
			if (!this.reverse)
				y += h;
			break;
		}

		// Reverse swaps the layers so current is the texture that moves away.
		Texture under = this.reverse ? next : current;
		Texture over = this.reverse ? current : next;

		batch.begin();

		batch.draw(under, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0,
				current.getWidth(), current.getHeight(), false, true);
		batch.draw(over, x, y, 0, 0, w, h, 1, 1, 0, 0, 0,
				next.getWidth(), next.getHeight(), false, true);

		batch.end();
	}
}
