/*
 * Lets a tween read and write a Rectangle's bounds as one four-float vector; tweenType is never
 * checked, so every type moves all four.
 */
package accessors;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.math.Rectangle;

/** Type 1: x, y, width, height of a Rectangle. */
public class RectangleAccessor implements TweenAccessor<Rectangle> {

    @Override
    public int getValues(Rectangle target, int tweenType, float[] returnValues) {
        returnValues[0] = target.x;
        returnValues[1] = target.y;
        returnValues[2] = target.width;
        returnValues[3] = target.height;
        // The count 4 tells the engine how many slots to use; setValues reads them back in the
        // same order.
        return 4;
    }

    @Override
    public void setValues(Rectangle target, int tweenType, float[] newValues) {
        target.set(newValues[0], newValues[1], newValues[2], newValues[3]);
    }
}
