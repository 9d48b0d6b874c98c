package com.obmebex.gdx.io.persistent.property;

/**
 * Turns a value stored under an older version into the current version's value; null drops it.
 */
public interface ValueConverter<T> {

    T convert(T oldValue, String oldVersion, String newVersion);
}
