/*
 * Immutable pairing of a Gson instance and a JsonUtils, both set once through the constructor.
 */
package app.support;

import com.google.gson.Gson;

public final class JsonConfig {
    public final Gson gson;
    public final JsonUtils jsonUtils;

    public JsonConfig(Gson gson, JsonUtils jsonUtils) {
        this.gson = gson;
        this.jsonUtils = jsonUtils;
    }
}
