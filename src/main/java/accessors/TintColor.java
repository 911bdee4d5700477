package accessors;

import tween.TweenTarget;

/** The tint of the game screen: LevelStageView tweens it (type 1: r, g, b), GameScreen tints the batch with it. */
public class TintColor extends TweenTarget {

    public TintColor() {
        x = 1f;
        y = 1f;
        z = 1f;
    }

    public float red() {
        return x;
    }

    public float green() {
        return y;
    }

    public float blue() {
        return z;
    }
}
