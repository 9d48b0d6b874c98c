/*
 * Lets the tween engine drive the x, the y, or both components of a libGDX Vector2, chosen by the
 * constants below. getValues returns how many slots it filled, one or two, and setValues reads the
 * same number back. Unknown types throw IllegalArgumentException.
 */
package com.obmebex.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

/**
 * Types: 1 X, 2 Y, 3 XY.
 */
public class Vector2Accessor implements TweenAccessor<Vector2> {

    public static final int X = 1;
    public static final int Y = 2;
    public static final int XY = 3;

    @Override
    public int getValues(Vector2 target, int tweenType, float[] values) {
        switch (tweenType) {
            case X: values[0] = target.x; return 1;
            case Y: values[0] = target.y; return 1;
            case XY: values[0] = target.x; values[1] = target.y; return 2;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }

    @Override
    public void setValues(Vector2 target, int tweenType, float[] values) {
        switch (tweenType) {
            case X: target.x = values[0]; break;
            case Y: target.y = values[0]; break;
            case XY: target.set(values[0], values[1]); break;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }
}
