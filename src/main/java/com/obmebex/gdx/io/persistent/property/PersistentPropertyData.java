package com.obmebex.gdx.io.persistent.property;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;

/**
 * The stored record of a PersistentProperty: its key, value and version. The value's class is
 * stored beside it, so lists and numbers come back as the class that was saved.
 */
public class PersistentPropertyData<T> implements Json.Serializable {

    public String key;

    public T value;

    public String version;

    public PersistentPropertyData() {
    }

    @Override
    public void write(Json json) {
        json.writeValue("key", key);
        json.writeValue("version", version);
        if (value != null) {
            json.writeValue("type", value.getClass().getName());
            json.writeValue("value", value, value.getClass());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void read(Json json, JsonValue jsonData) {
        key = jsonData.getString("key", null);
        version = jsonData.getString("version", null);
        Class<?> type = null;
        String typeName = jsonData.getString("type", null);
        if (typeName != null) {
            try {
                type = ClassReflection.forName(typeName);
            } catch (ReflectionException exception) {
                type = null;
            }
        }
        value = (T) json.readValue(type, jsonData.get("value"));
    }
}
