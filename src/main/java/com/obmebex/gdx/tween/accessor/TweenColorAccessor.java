package com.obmebex.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.obmebex.gdx.tween.value.TweenColor;

/**
 * Types: 1 ALPHA, 2 RGB.
 */
public class TweenColorAccessor implements TweenAccessor<TweenColor> {

    public static final int ALPHA = 1;
    public static final int RGB = 2;

    @Override
    public int getValues(TweenColor target, int tweenType, float[] values) {
        switch (tweenType) {
            case ALPHA: values[0] = target.a; return 1;
            case RGB: values[0] = target.r; values[1] = target.g; values[2] = target.b; return 3;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }

    @Override
    public void setValues(TweenColor target, int tweenType, float[] values) {
        switch (tweenType) {
            case ALPHA: target.a = values[0]; break;
            case RGB: target.r = values[0]; target.g = values[1]; target.b = values[2]; break;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }
}
