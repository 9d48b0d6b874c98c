/*
 * Builds one tween of the entity's alpha through EntityAccessor.ALPHA. It runs from the alpha at
 * start to the value given to toAlpha over the effect's duration, and the engine's default
 * equation applies when no ease is set.
 */
package com.obmebex.gdx.tween.effect.basic;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.tween.accessor.EntityAccessor;
import com.obmebex.gdx.tween.effect.Effect;

/**
 * Fades an entity's alpha to a value.
 */
public class FadeEffect extends Effect<FadeEffect> {

    /**
     * Starts at 0, so without toAlpha the entity fades to fully transparent.
     */
    private float alpha;

    public FadeEffect(Entity entity) {
        super(entity);
    }

    public FadeEffect toAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    protected BaseTween<?> createTween() {
        Tween tween = Tween.to(entity, EntityAccessor.ALPHA, duration).target(alpha);
        return ease != null ? tween.ease(ease) : tween;
    }
}
