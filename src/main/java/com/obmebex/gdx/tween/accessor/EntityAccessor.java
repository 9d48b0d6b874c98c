/*
 * Lets the tween engine read and write an Entity's x, y, both coordinates, rotation, scale or
 * alpha, chosen by the int tween type. getValues fills values and returns how many slots it
 * filled, and setValues writes the same slots back in the same order. Any other type throws
 * IllegalArgumentException in both methods.
 */
package com.obmebex.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.obmebex.gdx.entity.Entity;

public class EntityAccessor implements TweenAccessor<Entity> {

    public static final int X = 1;
    public static final int Y = 2;
    public static final int XY = 3;
    /** degrees */
    public static final int ROTATION = 4;
    public static final int SCALE = 5;
    public static final int ALPHA = 6;

    @Override
    public int getValues(Entity target, int tweenType, float[] values) {
        switch (tweenType) {
            case X: values[0] = target.getX(); return 1;
            case Y: values[0] = target.getY(); return 1;
            // Two values, [0] x and [1] y, so one XY tween moves the entity along both axes.
            case XY: values[0] = target.getX(); values[1] = target.getY(); return 2;
            case ROTATION: values[0] = target.getRotation(); return 1;
            case SCALE: values[0] = target.getScale(); return 1;
            case ALPHA: values[0] = target.getAlpha(); return 1;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }

    @Override
    public void setValues(Entity target, int tweenType, float[] values) {
        switch (tweenType) {
            case X: target.setX(values[0]); break;
            case Y: target.setY(values[0]); break;
            // setPosition sets both coordinates in one call instead of through setX and then setY.
            case XY: target.setPosition(values[0], values[1]); break;
            case ROTATION: target.setRotation(values[0]); break;
            case SCALE: target.setScale(values[0]); break;
            case ALPHA: target.setAlpha(values[0]); break;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }
}
