package com.obmebex.gdx.animation;

/**
 * Told of each event key an animation passes while it plays.
 */
public interface AnimationEventListener {

    void onAnimationEvent(AnimationEntity entity, String animation, String event);
}
