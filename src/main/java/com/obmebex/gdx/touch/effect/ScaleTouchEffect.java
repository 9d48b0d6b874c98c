package com.obmebex.gdx.touch.effect;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.TouchListener;
import com.obmebex.gdx.tween.effect.basic.ScaleEffect;

/**
 * Press feedback: on touch down the entity scales to scale times its size over duration seconds,
 * on touch up it scales back. With a cooldown, presses within that many seconds of the last one
 * are ignored.
 */
public class ScaleTouchEffect implements TouchListener {

    private final Entity entity;
    private final float scale;
    private final float duration;
    private long cooldownNanos;
    private long lastPress;
    private int pointer = -1;
    private float restScale;
    private ScaleEffect effect;

    public ScaleTouchEffect(Entity entity, float scale, float duration) {
        this.entity = entity;
        this.scale = scale;
        this.duration = duration;
    }

    public ScaleTouchEffect setCooldown(float seconds) {
        cooldownNanos = (long) (seconds * 1e9);
        return this;
    }

    @Override
    public void touchDown(Entity target, int pointer, float x, float y) {
        long now = TimeUtils.nanoTime();
        if (this.pointer >= 0 || (lastPress != 0 && now - lastPress < cooldownNanos)) {
            return;
        }
        lastPress = now;
        this.pointer = pointer;
        restScale = entity.getScale();
        scaleTo(restScale * scale);
    }

    @Override
    public void touchDragged(Entity target, int pointer, float x, float y) {
    }

    @Override
    public void touchUp(Entity target, int pointer, float x, float y) {
        if (pointer != this.pointer) {
            return;
        }
        this.pointer = -1;
        scaleTo(restScale);
    }

    private void scaleTo(float value) {
        if (effect != null) {
            effect.kill();
        }
        effect = new ScaleEffect(entity).setTarget(value).setDuration(duration).start();
    }
}
