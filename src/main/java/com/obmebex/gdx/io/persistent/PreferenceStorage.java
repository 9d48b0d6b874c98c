/*
 * Backs the key-value and object store interfaces with a single libGDX Preferences set named
 * "preference". The five boxed types String, Integer, Float, Boolean and Long map to the matching
 * typed preference calls. Any other type is kept as a JSON string that the shared Services.json
 * serializer writes and reads. Every write and every remove of a present key flushes, so the
 * change is persisted at once.
 */
package com.obmebex.gdx.io.persistent;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Preferences;
import com.obmebex.gdx.log.ErrorLogger;
import com.obmebex.gdx.service.KeyValueStore;
import com.obmebex.gdx.service.ObjectStore;

import java.util.List;

public class PreferenceStorage implements KeyValueStore, ObjectStore {

	private static final String PREFERENCES_NAME = "preference";

	private Preferences preferences;

	public PreferenceStorage(Application app) {
		preferences = app.getPreferences(PREFERENCES_NAME);
	}

	@SuppressWarnings("unchecked")
	@Override
	public synchronized <T> T get(String key, Class<T> valueType) {
		Object val = null;
		// Types are compared exactly, so a primitive class object such as int.class falls through
		// to the JSON branch. For the five direct types an absent key yields the Preferences
		// default (empty string, 0 or false), not null. The three-argument get therefore returns
		// its default only for JSON-stored types.
		if (valueType == String.class) {
			val = preferences.getString(key);
		} else if (valueType == Integer.class) {
			val = preferences.getInteger(key);
		} else if (valueType == Float.class) {
			val = preferences.getFloat(key);
		} else if (valueType == Boolean.class) {
			val = preferences.getBoolean(key);
		} else if (valueType == Long.class) {
			val = preferences.getLong(key);
		} else {
			String jsonString = preferences.getString(key);
			// An absent key reads as an empty string, which is treated as no value rather than
			// parsed.
			if (jsonString != null && !jsonString.equals("")) {
				val = com.obmebex.gdx.service.Services.json.fromJson(valueType, jsonString);
			}
		}

		return (T) val;
	}

	@Override
	public synchronized <T> T get(String key, Class<T> valueType, T defaultValue) {
		T val = get(key, valueType);
		if (val == null) {
			val = defaultValue;
		}
		return val;
	}

	public synchronized <T> List<T> getList(String key, Class<T> valueType) {
		List<T> val = null;
		String jsonString = preferences.getString(key);
		if (jsonString != null) {
			val = com.obmebex.gdx.service.Services.json.fromJsonList(valueType, jsonString);
		}

		return val;
	}

	@Override
	public synchronized boolean put(String key, Object val) {
		boolean result = true;
		// A null value throws here, before anything is written or flushed.
		Class<?> valueType = val.getClass();
		if (valueType == String.class) {
			preferences.putString(key, (String) val);
		} else if (valueType == Integer.class) {
			preferences.putInteger(key, (Integer) val);
		} else if (valueType == Float.class) {
			preferences.putFloat(key, (Float) val);
		} else if (valueType == Boolean.class) {
			preferences.putBoolean(key, (Boolean) val);
		} else if (valueType == Long.class) {
			preferences.putLong(key, (Long) val);
		} else {
			try {
				String jsonString = com.obmebex.gdx.service.Services.json.toJson(val);
				preferences.putString(key, jsonString);
			} catch (Exception exception) {
				ErrorLogger.log(exception);
				result = false;
			}
		}
		// Android preferences read only what has been flushed.
		preferences.flush();

		return result;
	}

	@Override
	public synchronized boolean remove(String key) {
		boolean result = false;
		// An absent key returns false.
		if (preferences.contains(key)) {
			preferences.remove(key);
			preferences.flush();
			result = true;
		}

		return result;
	}

	@Override
	public synchronized boolean contains(String key) {
		return preferences.contains(key);
	}

}
