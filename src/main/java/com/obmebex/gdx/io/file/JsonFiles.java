/*
 * Reads an internal libGDX file as one string, and loadJson passes that string straight to the
 * JSON parser.
 */
package com.obmebex.gdx.io.file;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.json.JsonParser;

public class JsonFiles {

	public static JsonValue loadJson(String filePath) {
		return JsonParser.parse(readFileString(filePath));
	}

	public static String readFileString(String filePath) {
		FileHandle fileHandle = Gdx.files.internal(filePath);
		return fileHandle.readString();
	}

}
