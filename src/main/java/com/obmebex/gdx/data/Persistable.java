package com.obmebex.gdx.data;

/**
 * Marks an object that saves itself to storage.
 */
public interface Persistable {
}
