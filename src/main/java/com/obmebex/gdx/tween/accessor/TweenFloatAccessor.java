/*
 * Lets the tween engine drive the single value of a TweenFloat. Both methods ignore tweenType, so
 * any type number, not only VALUE, reads or writes that one slot.
 */
package com.obmebex.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.obmebex.gdx.tween.value.TweenFloat;

/**
 * Type 1 VALUE.
 */
public class TweenFloatAccessor implements TweenAccessor<TweenFloat> {

    public static final int VALUE = 1;

    @Override
    public int getValues(TweenFloat target, int tweenType, float[] values) {
        values[0] = target.value;
        return 1;
    }

    @Override
    public void setValues(TweenFloat target, int tweenType, float[] values) {
        target.value = values[0];
    }
}
