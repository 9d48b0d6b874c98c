/*
 * Stores objects as JSON strings under string keys in a file backend rooted at the local "storage"
 * directory, with an optional in-memory map in front of it. When caching is on, reads check the
 * map first and fall back to the backend, deserializing with the default JSON serializer. Writes
 * serialize the value and always go to the backend. The map and the backend are static, so every
 * instance shares them.
 */
package com.obmebex.gdx.io.persistent;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.io.persistent.backend.FileStorageBackend;
import com.obmebex.gdx.io.persistent.backend.StorageBackend;
import com.obmebex.gdx.log.ErrorLogger;
import com.obmebex.gdx.service.JsonSerializers;

import java.util.HashMap;

public class CachedStorage {

	static final String DIRECTORY = "storage";

	/**
	 * Read on each call, so turning caching off makes get skip entries that are already cached.
	 */
	public static boolean cacheEnabled = false;

	private static HashMap<String, Object> cache = new HashMap<String, Object>();
    private static StorageBackend backend = new FileStorageBackend(Gdx.files.local(DIRECTORY));

    public synchronized <T> T get(String key, Class<T> valueType, T defaultValue) {
        T val = get(key, valueType);
        if (val == null) {
            val = defaultValue;
        }
        return val;
    }

	@SuppressWarnings("unchecked")
	public synchronized <T> T get(String key, Class<T> valueType) {
		T val = null;

		if (cacheEnabled && cache.containsKey(key)) {
			val = (T) cache.get(key);
		} else if (backend.contains(key)) {
			try {
				String jsonString = backend.read(key);
				val = JsonSerializers.getDefault().fromJson(valueType, jsonString);
				if (cacheEnabled) {
					cache.put(key, val);
				}
			} catch (Exception exception) {
				// A read or parse failure is logged and reported as null, which the three-argument
				// get turns into the default.
				ErrorLogger.log(exception);
				val = null;
			}
		}

		return val;
	}

	public synchronized boolean put(String key, Object val) {
		if (cacheEnabled) {
			cache.put(key, val);
		}
		String jsonData = JsonSerializers.getDefault().toJson(val);

		return backend.write(key, jsonData);
	}

	public synchronized boolean remove(String key) {
		// Also with caching off, so a key cached earlier is gone too.
		cache.remove(key);
		return backend.delete(key);
	}

	public synchronized boolean contains(String key) {
		return (cache.containsKey(key) || backend.contains(key));
	}

}
