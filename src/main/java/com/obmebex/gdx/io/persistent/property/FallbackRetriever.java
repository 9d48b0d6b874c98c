package com.obmebex.gdx.io.persistent.property;

/**
 * Gives a value when none is stored; null lets the default apply.
 */
public interface FallbackRetriever<T> {

    T retrieve();
}
