package com.obmebex.gdx.tween.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;

import com.obmebex.gdx.core.GameContext;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;

/**
 * Base of the effect family: a reusable description of a tween that is built and started on the
 * tween manager of the entity's world (or of the current game's world when the entity has none).
 * T is the concrete class, so the setters chain without casts.
 */
public abstract class Effect<T extends Effect<T>> {

    protected final Entity entity;
    protected float duration;
    protected TweenEquation ease;

    private int repeatCount;
    private float repeatDelay;
    private boolean yoyo;
    private EffectCallback callback;
    // the tween of the latest start, while it runs
    private BaseTween<?> tween;

    protected Effect(Entity entity) {
        this.entity = entity;
    }

    /** Builds the engine tween (or timeline) of this effect, without the common settings. */
    protected abstract BaseTween<?> createTween();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setDuration(float duration) {
        this.duration = duration;
        return self();
    }

    public T setEase(TweenEquation ease) {
        this.ease = ease;
        return self();
    }

    public T setCallback(EffectCallback callback) {
        this.callback = callback;
        return self();
    }

    public T repeat(int count, float delay) {
        repeatCount = count;
        repeatDelay = delay;
        yoyo = false;
        return self();
    }

    public T repeatYoyo(int count, float delay) {
        repeatCount = count;
        repeatDelay = delay;
        yoyo = true;
        return self();
    }

    /** Builds the tween with the common settings; composites push the result into their timeline. */
    protected BaseTween<?> build() {
        final BaseTween<?> t = createTween();
        if (repeatCount != 0) {
            // the engine doubles the count internally: huge counts mean endless
            int count = repeatCount > Integer.MAX_VALUE / 4 ? Tween.INFINITY : repeatCount;
            if (yoyo) {
                t.repeatYoyo(count, repeatDelay);
            } else {
                t.repeat(count, repeatDelay);
            }
        }
        // the engine pools tweens: user data marks the tween as still ours
        t.setUserData(this);
        t.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (tween == source) {
                    tween = null;
                }
                if (callback != null) {
                    callback.onTweenEvent(type, source);
                }
            }
        });
        tween = t;
        return t;
    }

    /** Starts the effect; a run of the same effect still going is killed first. */
    public T start() {
        kill();
        build().start(getManager());
        return self();
    }

    /** Stops the effect where it is; its callback is not called. */
    public void kill() {
        if (tween != null && tween.getUserData() == this) {
            tween.kill();
        }
        tween = null;
    }

    protected TweenManager getManager() {
        JadeWorld world = entity != null ? entity.getWorld() : null;
        if (world == null && GameContext.currentGame != null) {
            world = GameContext.currentGame.getWorld();
        }
        if (world == null) {
            throw new IllegalStateException("effect started with no world to run it");
        }
        return world.getTweenManager();
    }
}
