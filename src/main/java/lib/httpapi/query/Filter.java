package lib.httpapi.query;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Field values that a stored record must all have to match.
 */
public class Filter {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Filter put(String field, Object value) {
        values.put(field, value);
        return this;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
