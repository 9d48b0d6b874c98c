package com.obmebex.gdx.tween.effect;

import aurelienribon.tweenengine.BaseTween;

/**
 * Called when an effect completes (TweenCallback.COMPLETE).
 */
public interface EffectCallback {
    void onTweenEvent(int type, BaseTween<?> source);
}
