/*
 * Groups effects into one sequence Timeline, so each child starts when the one before it ends. The
 * children are built with their own settings by ParallelEffect.push. Like the parallel group, it
 * has no entity and borrows its first child's tween manager.
 */
package com.obmebex.gdx.tween.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its effects one after another; completes when the last one ends.
 */
public class SequenceEffect extends Effect<SequenceEffect> {

    private final List<Effect<?>> effects = new ArrayList<Effect<?>>();

    public SequenceEffect() {
        super(null);
    }

    public SequenceEffect add(Effect<?> effect) {
        effects.add(effect);
        return this;
    }

    @Override
    protected BaseTween<?> createTween() {
        return ParallelEffect.push(Timeline.createSequence(), effects);
    }

    @Override
    protected TweenManager getManager() {
        return effects.isEmpty() ? super.getManager() : effects.get(0).getManager();
    }
}
