/*
 * Groups effects into one parallel Timeline. Building this effect calls build() on each child,
 * which applies that child's own repeat, user data and callback, and pushes the results into the
 * timeline. The group is created without an entity, so it borrows its first child's tween manager.
 */
package com.obmebex.gdx.tween.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its effects at the same time; completes when the longest one ends.
 */
public class ParallelEffect extends Effect<ParallelEffect> {

    private final List<Effect<?>> effects = new ArrayList<Effect<?>>();

    public ParallelEffect() {
        super(null);
    }

    public ParallelEffect add(Effect<?> effect) {
        effects.add(effect);
        return this;
    }

    @Override
    protected BaseTween<?> createTween() {
        return push(Timeline.createParallel(), effects);
    }

    @Override
    protected TweenManager getManager() {
        // With children present, the first child's manager is used. With none, the base class
        // falls back to the current game's world and throws when there is none.
        return effects.isEmpty() ? super.getManager() : effects.get(0).getManager();
    }

    /**
     * SequenceEffect uses this too. Timeline.push has separate overloads for Tween and Timeline,
     * so each built child is cast by its runtime type.
     */
    static Timeline push(Timeline timeline, List<Effect<?>> effects) {
        for (Effect<?> effect : effects) {
            BaseTween<?> t = effect.build();
            if (t instanceof Timeline) {
                timeline.push((Timeline) t);
            } else {
                timeline.push((Tween) t);
            }
        }
        return timeline;
    }
}
