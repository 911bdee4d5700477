package com.soldarex;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.math.d;

public class SlideTransition implements Transition {

	static private final SlideTransition i = new SlideTransition();
	private float duration;
	private d interpolation;
	private boolean reverse;
	private int direction;

	public SlideTransition() {
	}

	/**
	 * @param direction Один из вариантов 1 (влево), 2 (вправо),
	 *                  3 (вверх) или 4 (вниз).
	 */
	static public SlideTransition obtain(float duration, int direction, boolean reverse, d interpolation) {
		SlideTransition i = SlideTransition.i;
		i.duration = duration;
		i.direction = direction;
		i.reverse = reverse;
		i.interpolation = interpolation;
		return i;
	}

	@Override
	public float getDuration() {
		return this.duration;
	}

	@Override
	public void render(l batch, n current, n next, float percent) {
		float w = current.e(), h = current.f();
		if (this.interpolation != null)
			percent = this.interpolation.a(percent);
		float x = 0, y = 0;

		switch (this.direction) {
		case 1:
			x = -w * 1.3f * percent;
			if (!this.reverse)
				x += w;
			break;
		case 2:
			x = 1.3f * w * percent;
			if (!this.reverse)
				x -= w;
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

		n under = this.reverse ? next : current;
		n over = this.reverse ? current : next;

		batch.a();

		batch.a(under, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0,
				current.e(), current.f(), false, true);
		batch.a(over, x, y, 0, 0, w, h, 1, 1, 0, 0, 0,
				next.e(), next.f(), false, true);

		batch.b();
	}
}
