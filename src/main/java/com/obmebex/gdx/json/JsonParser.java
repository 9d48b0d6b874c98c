package com.obmebex.gdx.json;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class JsonParser {

    /** Parses JSON text (libGDX's lenient reader); null text gives null. */
    public static JsonValue parse(String text) {
        if (text == null) {
            return null;
        }
        return new JsonReader().parse(text);
    }
}
