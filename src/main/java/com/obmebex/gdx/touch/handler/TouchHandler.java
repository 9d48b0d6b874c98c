/*
 * Base for touch listeners that care about down and up, with drags ignored unless overridden.
 * setCooldown wraps the handler in a private Cooldown that forwards a whole touch sequence (down,
 * drags, up) only when its down comes at least the given time after the last accepted down. The
 * original handler then receives touches only through the wrapper.
 */
package com.obmebex.gdx.touch.handler;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.TouchListener;

/**
 * Receives touch down and up on an entity.
 */
public abstract class TouchHandler implements TouchListener {

    @Override
    public abstract void touchDown(Entity entity, int pointer, float x, float y);

    @Override
    public void touchDragged(Entity entity, int pointer, float x, float y) {
    }

    @Override
    public abstract void touchUp(Entity entity, int pointer, float x, float y);

    /**
     * Returns a handler passing on to this one only the touches that begin at least seconds after
     * the last one passed on (with their drags and up); attach the returned handler.
     */
    public TouchHandler setCooldown(float seconds) {
        return new Cooldown(this, seconds);
    }

    private static final class Cooldown extends TouchHandler {
        private final TouchHandler handler;
        /**
         * Minimum gap between accepted downs, in nanoseconds.
         */
        private long cooldownNanos;
        /**
         * TimeUtils.nanoTime of the last accepted down; 0 means none yet, so the first down always
         * passes.
         */
        private long lastDown;
        /**
         * Whether the current sequence was accepted; its drags and up follow this flag.
         */
        private boolean accepted;

        Cooldown(TouchHandler handler, float seconds) {
            this.handler = handler;
            // This calls the overriding setCooldown, which stores the gap on this wrapper instead
            // of wrapping it again.
            setCooldown(seconds);
        }

        @Override
        public TouchHandler setCooldown(float seconds) {
            // 0.5 seconds gives 500000000 ns.
            cooldownNanos = (long) (seconds * 1e9);
            return this;
        }

        @Override
        public void touchDown(Entity entity, int pointer, float x, float y) {
            long now = TimeUtils.nanoTime();
            // With a 0.5 s cooldown, a down at 1.0 s is accepted and one at 1.3 s is rejected;
            // lastDown stays 1.0 s, so a down at 1.6 s is accepted.
            accepted = lastDown == 0 || now - lastDown >= cooldownNanos;
            if (accepted) {
                lastDown = now;
                handler.touchDown(entity, pointer, x, y);
            }
        }

        @Override
        public void touchDragged(Entity entity, int pointer, float x, float y) {
            if (accepted) {
                handler.touchDragged(entity, pointer, x, y);
            }
        }

        @Override
        public void touchUp(Entity entity, int pointer, float x, float y) {
            if (accepted) {
                // Cleared on up, so later drags or ups are ignored until a new down is accepted.
                accepted = false;
                handler.touchUp(entity, pointer, x, y);
            }
        }
    }
}
