/*
 * Builds one tween of the entity's scale through EntityAccessor.SCALE to the value from setTarget
 * over the effect's duration. The engine's default equation applies when no ease is set.
 */
package com.obmebex.gdx.tween.effect.basic;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.tween.accessor.EntityAccessor;
import com.obmebex.gdx.tween.effect.Effect;

/**
 * Scales an entity to a value.
 */
public class ScaleEffect extends Effect<ScaleEffect> {

    /**
     * Defaults to 0, so without setTarget the entity shrinks to nothing.
     */
    private float scale;

    public ScaleEffect(Entity entity) {
        super(entity);
    }

    public ScaleEffect setTarget(float scale) {
        this.scale = scale;
        return this;
    }

    @Override
    protected BaseTween<?> createTween() {
        Tween tween = Tween.to(entity, EntityAccessor.SCALE, duration).target(scale);
        return ease != null ? tween.ease(ease) : tween;
    }
}
