/*
 * Lets the tween engine drive an OrthographicCamera's position x, position y, both, or its zoom.
 * getValues reports the current values and their count; setValues writes them and then recomputes
 * the camera. Both methods throw IllegalArgumentException for any other type.
 */
package com.obmebex.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Types: 1 X, 2 Y, 3 XY (camera position), 4 ZOOM. The camera is updated after each change.
 */
public class OrthographicCameraAccessor implements TweenAccessor<OrthographicCamera> {

    public static final int X = 1;
    public static final int Y = 2;
    public static final int XY = 3;
    public static final int ZOOM = 4;

    @Override
    public int getValues(OrthographicCamera target, int tweenType, float[] values) {
        switch (tweenType) {
            case X: values[0] = target.position.x; return 1;
            case Y: values[0] = target.position.y; return 1;
            // Returns 2, so x and y are tweened together; position z is never touched.
            case XY: values[0] = target.position.x; values[1] = target.position.y; return 2;
            case ZOOM: values[0] = target.zoom; return 1;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }

    @Override
    public void setValues(OrthographicCamera target, int tweenType, float[] values) {
        switch (tweenType) {
            case X: target.position.x = values[0]; break;
            case Y: target.position.y = values[0]; break;
            case XY: target.position.x = values[0]; target.position.y = values[1]; break;
            case ZOOM: target.zoom = values[0]; break;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
        // update rebuilds the camera's matrices from the new position and zoom, so the change
        // shows in the next frame that uses the camera; an unknown type throws before reaching it.
        target.update();
    }
}
