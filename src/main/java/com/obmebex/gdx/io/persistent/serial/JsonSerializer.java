/*
 * Converts objects to and from JSON with one shared libGDX Json instance that skips unknown
 * fields. Strings pass through unchanged in both directions, and a parse failure is logged and
 * returned as null.
 */
package com.obmebex.gdx.io.persistent.serial;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SerializationException;
import com.obmebex.gdx.log.ErrorLogger;

public class JsonSerializer {

	private static Json json = new Json();

	static {
		json.setIgnoreUnknownFields(true);
	}

	public static String toJson(Object object) {
		// A null object yields null.
		String result = null;

		if (object != null) {
			if (object instanceof String)
				result = (String) object;
			else
				result = json.toJson(object);
		}

		return result;
	}

	public static <T> T fromJson(Class<T> type, String jsonString) {
		Object result = jsonString;
		if (type.getName().equals("java.lang.String"))
			result = jsonString;
		else {
			try {
				result = json.fromJson(type, jsonString);
			} catch (SerializationException e) {
                ErrorLogger.log(e);
				result = null;
			}
		}

		return (T) result;
	}
}
