/*
 * Builds one tween of the entity's rotation through EntityAccessor.ROTATION to the target in
 * degrees over the effect's duration. The value is interpolated as a plain number, so going from
 * 350 to 10 turns back 340 degrees.
 */
package com.obmebex.gdx.tween.effect.basic;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.tween.accessor.EntityAccessor;
import com.obmebex.gdx.tween.effect.Effect;

/**
 * Turns an entity to a rotation in degrees.
 */
public class RotateEffect extends Effect<RotateEffect> {

    /**
     * Defaults to 0 when setTarget is never called.
     */
    private float degrees;

    public RotateEffect(Entity entity) {
        super(entity);
    }

    public RotateEffect setTarget(float degrees) {
        this.degrees = degrees;
        return this;
    }

    @Override
    protected BaseTween<?> createTween() {
        Tween tween = Tween.to(entity, EntityAccessor.ROTATION, duration).target(degrees);
        return ease != null ? tween.ease(ease) : tween;
    }
}
