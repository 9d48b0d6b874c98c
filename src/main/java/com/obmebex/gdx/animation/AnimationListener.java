package com.obmebex.gdx.animation;

/**
 * Told when an animation's play ends (after all its loops; never for an endless loop).
 */
public abstract class AnimationListener {

    public abstract void onComplete(AnimationEntity entity);
}
