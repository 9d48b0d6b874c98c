package com.obmebex.gdx.touch.click;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.TouchListener;

/**
 * A click: touch down and up on the same entity, the up point still inside it (or within
 * SLOP of the down point, so a press effect that shrinks the entity cannot eat a tap at its
 * edge). With a cooldown, clicks within that many seconds of the last one are ignored.
 */
public abstract class ClickHandler implements TouchListener {

    private static final float SLOP = 10f;

    private long cooldownNanos;
    private long lastClick;
    private int pointer = -1;
    private float downX;
    private float downY;

    public abstract void onClick(Entity entity);

    public ClickHandler setCooldown(float seconds) {
        cooldownNanos = (long) (seconds * 1e9);
        return this;
    }

    @Override
    public void touchDown(Entity entity, int pointer, float x, float y) {
        if (this.pointer < 0) {
            this.pointer = pointer;
            downX = x;
            downY = y;
        }
    }

    @Override
    public void touchDragged(Entity entity, int pointer, float x, float y) {
    }

    @Override
    public void touchUp(Entity entity, int pointer, float x, float y) {
        if (pointer != this.pointer) {
            return;
        }
        this.pointer = -1;
        boolean near = Math.abs(x - downX) <= SLOP && Math.abs(y - downY) <= SLOP;
        if (!near && !entity.hit(x, y)) {
            return;
        }
        long now = TimeUtils.nanoTime();
        if (lastClick != 0 && now - lastClick < cooldownNanos) {
            return;
        }
        lastClick = now;
        onClick(entity);
    }
}
