/*
 * Maps a TweenTarget's x, y and z to a three-float tween vector. tweenType is ignored, so every
 * tween type animates all three together.
 */
package tween;

import aurelienribon.tweenengine.TweenAccessor;

public class TweenTargetAccessor implements TweenAccessor<TweenTarget> {

    @Override
    public int getValues(TweenTarget target, int tweenType, float[] returnValues) {
        returnValues[0] = target.x;
        returnValues[1] = target.y;
        returnValues[2] = target.z;
        // Returning 3 sets the vector length; setValues writes the values back in the same order.
        return 3;
    }

    @Override
    public void setValues(TweenTarget target, int tweenType, float[] newValues) {
        target.x = newValues[0];
        target.y = newValues[1];
        target.z = newValues[2];
    }
}
