package com.obmebex.gdx.tween.value;

/**
 * A colour whose components a tween can drive (see TweenColorAccessor).
 */
public class TweenColor {

    public float r;
    public float g;
    public float b;
    public float a;

    public TweenColor() {
        this(1, 1, 1, 1);
    }

    public TweenColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
