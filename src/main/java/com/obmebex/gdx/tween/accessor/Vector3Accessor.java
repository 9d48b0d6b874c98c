/*
 * Lets the tween engine drive single components, the x and y pair, or all three components of a
 * libGDX Vector3. getValues returns how many slots it filled, 1, 2 or 3, and setValues reads the
 * same slots back. Unknown types throw IllegalArgumentException.
 */
package com.obmebex.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector3;

/**
 * Types: 1 X, 2 Y, 3 XY, 4 Z, 5 XYZ.
 */
public class Vector3Accessor implements TweenAccessor<Vector3> {

    public static final int X = 1;
    public static final int Y = 2;
    /**
     * X, Y and XY use the same numbers as in Vector2Accessor. Z and XYZ follow them as 4 and 5.
     */
    public static final int XY = 3;
    public static final int Z = 4;
    public static final int XYZ = 5;

    @Override
    public int getValues(Vector3 target, int tweenType, float[] values) {
        switch (tweenType) {
            case X: values[0] = target.x; return 1;
            case Y: values[0] = target.y; return 1;
            case XY: values[0] = target.x; values[1] = target.y; return 2;
            case Z: values[0] = target.z; return 1;
            case XYZ: values[0] = target.x; values[1] = target.y; values[2] = target.z; return 3;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }

    @Override
    public void setValues(Vector3 target, int tweenType, float[] values) {
        switch (tweenType) {
            case X: target.x = values[0]; break;
            case Y: target.y = values[0]; break;
            // Only x and y are written here, and z is left as it was.
            case XY: target.x = values[0]; target.y = values[1]; break;
            case Z: target.z = values[0]; break;
            case XYZ: target.set(values[0], values[1], values[2]); break;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }
}
