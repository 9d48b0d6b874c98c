package com.obmebex.gdx.tween.effect.basic;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.tween.accessor.EntityAccessor;
import com.obmebex.gdx.tween.effect.Effect;

/**
 * Moves an entity to a point in hops: x travels with the ease over the whole duration while y
 * makes bounceCount hops, landing a step nearer the target y each time. The first hop rises
 * bounceHeight times the entity's height, each later one half as high as the one before.
 * With the target at the current place the entity bounces in place.
 */
public class BounceEffect extends Effect<BounceEffect> {

    private float targetX;
    private float targetY;
    private int bounceCount = 3;
    private float bounceHeight = 0.3f;

    public BounceEffect(Entity entity) {
        super(entity);
    }

    public BounceEffect moveToXY(float x, float y) {
        targetX = x;
        targetY = y;
        return this;
    }

    public BounceEffect moveTo(Vector2 position) {
        return moveToXY(position.x, position.y);
    }

    public BounceEffect setBounceCount(int count) {
        bounceCount = Math.max(1, count);
        return this;
    }

    public BounceEffect setBounceHeight(float fractionOfHeight) {
        bounceHeight = fractionOfHeight;
        return this;
    }

    @Override
    protected BaseTween<?> createTween() {
        Timeline hops = Timeline.createSequence();
        float startY = entity.getY();
        float height = entity.getHeight() * bounceHeight;
        // hop i takes time in proportion to the square root of its height, as under gravity
        float[] weights = new float[bounceCount];
        float total = 0;
        for (int i = 0; i < bounceCount; i++) {
            weights[i] = (float) Math.sqrt(Math.pow(0.5, i));
            total += weights[i];
        }
        float landing = startY;
        for (int i = 0; i < bounceCount; i++) {
            float half = duration * weights[i] / total / 2;
            float nextLanding = startY + (targetY - startY) * (i + 1) / bounceCount;
            float peak = Math.min(landing, nextLanding) - height; // up is -y
            hops.push(Tween.to(entity, EntityAccessor.Y, half).target(peak).ease(Quad.OUT));
            hops.push(Tween.to(entity, EntityAccessor.Y, half).target(nextLanding).ease(Quad.IN));
            landing = nextLanding;
            height /= 2;
        }
        return Timeline.createParallel()
                .push(Tween.to(entity, EntityAccessor.X, duration).target(targetX)
                        .ease(ease != null ? ease : Linear.INOUT))
                .push(hops);
    }
}
