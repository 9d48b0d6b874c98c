package com.obmebex.gdx.service;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SerializationException;
import com.obmebex.gdx.io.persistent.serial.JsonSerializer;
import com.obmebex.gdx.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON service: objects to JSON text and back (through JsonSerializer; strings pass unchanged)
 * and JSON arrays to lists.
 */
public class JsonSerializers {

    private static final JsonSerializers defaultSerializer = new JsonSerializers();

    private final Json json = new Json();

    public JsonSerializers() {
        json.setIgnoreUnknownFields(true);
    }

    public static JsonSerializers getDefault() {
        return defaultSerializer;
    }

    public String toJson(Object object) {
        return JsonSerializer.toJson(object);
    }

    public <T> T fromJson(Class<T> type, String jsonString) {
        return JsonSerializer.fromJson(type, jsonString);
    }

    /** A JSON array read as a list of elementType; null when the text is empty or not an array. */
    @SuppressWarnings("unchecked")
    public <T> List<T> fromJsonList(Class<T> elementType, String jsonString) {
        if (jsonString == null || jsonString.length() == 0) {
            return null;
        }
        try {
            return json.fromJson(ArrayList.class, elementType, jsonString);
        } catch (SerializationException exception) {
            ErrorLogger.log(exception);
            return null;
        }
    }
}
