package com.obmebex.gdx.io.persistent.backend;

/**
 * Where CachedStorage keeps its text records, one per key.
 */
public interface StorageBackend {

    boolean contains(String key);

    /** The record's text, or null when there is none. */
    String read(String key);

    /** Writes the record, replacing an older one; false when it could not be written. */
    boolean write(String key, String data);

    /** Removes the record; false when there was none or it could not be removed. */
    boolean delete(String key);
}
