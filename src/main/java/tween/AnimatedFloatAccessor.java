/*
 * Lets the tween engine drive an AnimatedFloat. Every tween type reads and writes its single
 * value, and getValues reports a count of 1.
 */
package tween;

import aurelienribon.tweenengine.TweenAccessor;

public class AnimatedFloatAccessor implements TweenAccessor<AnimatedFloat> {

    @Override
    public int getValues(AnimatedFloat target, int tweenType, float[] returnValues) {
        returnValues[0] = target.get();
        return 1;
    }

    @Override
    public void setValues(AnimatedFloat target, int tweenType, float[] newValues) {
        target.set(newValues[0]);
    }
}
