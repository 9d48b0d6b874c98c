package com.obmebex.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.utils.FloatArray;

/**
 * The tween type is the index of the element to drive.
 */
public class FloatArrayAccessor implements TweenAccessor<FloatArray> {

    @Override
    public int getValues(FloatArray target, int tweenType, float[] values) {
        values[0] = target.get(tweenType);
        return 1;
    }

    @Override
    public void setValues(FloatArray target, int tweenType, float[] values) {
        target.set(tweenType, values[0]);
    }
}
