package tween;

/** One float that a tween drives (type 1); get() reads it, set(float) sets it. */
public class AnimatedFloat {

    private float value;

    public AnimatedFloat(float value) {
        this.value = value;
    }

    public float get() {
        return value;
    }

    /**
     * No clamping, so any float is stored as given.
     */
    public void set(float value) {
        this.value = value;
    }
}
