package com.obmebex.gdx.service;

/**
 * Objects kept under string keys, read back with a default.
 */
public interface ObjectStore {

    <T> T get(String key, Class<T> valueType, T defaultValue);
}
