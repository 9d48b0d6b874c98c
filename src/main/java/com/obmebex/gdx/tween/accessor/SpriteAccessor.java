/*
 * Lets the tween engine read and write a libGDX Sprite's position, rotation, scale and alpha,
 * using the tween type numbers from EntityAccessor so sprites and entities share one set of
 * constants. getValues fills the engine's buffer and returns how many slots it used. setValues
 * writes the same slots back. Any other type number throws IllegalArgumentException.
 */
package com.obmebex.gdx.tween.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Types as EntityAccessor: 1 X, 2 Y, 3 XY, 4 ROTATION, 5 SCALE, 6 ALPHA.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {

    @Override
    public int getValues(Sprite target, int tweenType, float[] values) {
        switch (tweenType) {
            case EntityAccessor.X: values[0] = target.getX(); return 1;
            case EntityAccessor.Y: values[0] = target.getY(); return 1;
            case EntityAccessor.XY: values[0] = target.getX(); values[1] = target.getY(); return 2;
            case EntityAccessor.ROTATION: values[0] = target.getRotation(); return 1;
            // Only the x scale is read, and setValues writes the value to both axes, so a sprite
            // with unequal scales becomes uniform once tweened.
            case EntityAccessor.SCALE: values[0] = target.getScaleX(); return 1;
            case EntityAccessor.ALPHA: values[0] = target.getColor().a; return 1;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] values) {
        switch (tweenType) {
            case EntityAccessor.X: target.setX(values[0]); break;
            case EntityAccessor.Y: target.setY(values[0]); break;
            case EntityAccessor.XY: target.setPosition(values[0], values[1]); break;
            case EntityAccessor.ROTATION: target.setRotation(values[0]); break;
            case EntityAccessor.SCALE: target.setScale(values[0]); break;
            case EntityAccessor.ALPHA:
                // Keeps the current red, green and blue and replaces only alpha.
                Color c = target.getColor();
                target.setColor(c.r, c.g, c.b, values[0]);
                break;
            default: throw new IllegalArgumentException("tween type " + tweenType);
        }
    }
}
