package com.obmebex.gdx.service;

/**
 * Values kept under string keys.
 */
public interface KeyValueStore {

    boolean contains(String key);

    /** The value stored under key read as valueType, or null when none can be read. */
    <T> T get(String key, Class<T> valueType);

    boolean put(String key, Object value);

    boolean remove(String key);
}
