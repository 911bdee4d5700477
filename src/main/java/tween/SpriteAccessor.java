package tween;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

    /** x, y, width, height (the notes, flashes, watch, progress bar). */
    public static final int BOUNDS = 1;
    /** x, y, width, height, as the results screen names it. */
    public static final int BOUNDS_2 = 2;
    /** rotation in degrees (the results screen's eggs). */
    public static final int ROTATION = 3;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        if (tweenType == ROTATION) {
            returnValues[0] = target.getRotation();
            return 1;
        }
        returnValues[0] = target.getX();
        returnValues[1] = target.getY();
        returnValues[2] = target.getWidth();
        returnValues[3] = target.getHeight();
        return 4;
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        if (tweenType == ROTATION) {
            target.setRotation(newValues[0]);
            return;
        }
        target.setBounds(newValues[0], newValues[1], newValues[2], newValues[3]);
    }
}
