package tween;

import aurelienribon.tweenengine.TweenAccessor;

public class AnimatedFloatAccessor implements TweenAccessor<AnimatedFloat> {

    @Override
    public int getValues(AnimatedFloat target, int tweenType, float[] returnValues) {
        returnValues[0] = target.a();
        return 1;
    }

    @Override
    public void setValues(AnimatedFloat target, int tweenType, float[] newValues) {
        target.a(newValues[0]);
    }
}
