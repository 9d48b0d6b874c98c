/*
 * Exposes only the alpha of a TweenColor to the tween engine; red, green and blue are never read
 * or written here. Type 1 uses one buffer slot, and any other type throws
 * IllegalArgumentException.
 */
package com.obmebex.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.obmebex.gdx.tween.value.TweenColor;

/**
 * Types: 1 ALPHA.
 */
public class TweenColorAccessor implements TweenAccessor<TweenColor> {

    public static final int ALPHA = 1;

    @Override
    public int getValues(TweenColor target, int tweenType, float[] values) {
        switch (tweenType) {
            case ALPHA: values[0] = target.a; return 1;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }

    @Override
    public void setValues(TweenColor target, int tweenType, float[] values) {
        switch (tweenType) {
            case ALPHA: target.a = values[0]; break;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }
}
