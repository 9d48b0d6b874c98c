/*
 * Builds one tween of the entity's x and y together through EntityAccessor.XY, ending at the point
 * given to moveToXY or moveTo after the effect's duration. The engine's default equation applies
 * when no ease is set.
 */
package com.obmebex.gdx.tween.effect.basic;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.tween.accessor.EntityAccessor;
import com.obmebex.gdx.tween.effect.Effect;

/**
 * Moves an entity's position (getX, getY) to a point.
 */
public class MoveEffect extends Effect<MoveEffect> {

    /**
     * Both default to 0, so starting without moveToXY moves the entity to the origin.
     */
    private float targetX;
    private float targetY;

    public MoveEffect(Entity entity) {
        super(entity);
    }

    public MoveEffect moveToXY(float x, float y) {
        targetX = x;
        targetY = y;
        return this;
    }

    /**
     * Copies the two components now, so later changes to the passed vector do not move the target.
     */
    public MoveEffect moveTo(Vector2 position) {
        return moveToXY(position.x, position.y);
    }

    @Override
    protected BaseTween<?> createTween() {
        Tween tween = Tween.to(entity, EntityAccessor.XY, duration).target(targetX, targetY);
        return ease != null ? tween.ease(ease) : tween;
    }
}
