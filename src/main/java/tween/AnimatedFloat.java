package tween;

/** One float that a tween drives (type 1); a() reads it, a(float) sets it. */
public class AnimatedFloat {

    private float value;

    public AnimatedFloat(float value) {
        this.value = value;
    }

    public float a() {
        return value;
    }

    public void a(float value) {
        this.value = value;
    }
}
