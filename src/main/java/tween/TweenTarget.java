package tween;

/** Three floats that a tween drives together (type 1). */
public class TweenTarget {

    public float x, y, z;
}
