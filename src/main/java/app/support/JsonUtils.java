/*
 * Exposes one JsonParser, created in the constructor, through a public mutable field.
 */
package app.support;

import com.google.gson.JsonParser;

/**
 * Holds a JsonParser
 */

public class JsonUtils {

    public JsonParser parser;

    public JsonUtils() {
        this.parser = new JsonParser();
    }
}
