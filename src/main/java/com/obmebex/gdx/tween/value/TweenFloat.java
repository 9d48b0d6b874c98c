package com.obmebex.gdx.tween.value;

/**
 * A single float that a tween can drive (see TweenFloatAccessor).
 */
public class TweenFloat {

    public float value;
}
