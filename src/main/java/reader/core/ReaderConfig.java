/*
 * Holds string settings by key and offers static lookups that accept a null config.
 */
package reader.core;

import java.util.HashMap;
import java.util.Set;

public class ReaderConfig {

    public final HashMap<String,String> values;

    public ReaderConfig() {
        this.values = new HashMap<>();
    }

    /**
     * Returns defaultValue when config is null, the key is absent or the text is not a decimal
     * int; for example "12" gives 12, while "12.5" gives defaultValue.
     */
    public static int getInt(ReaderConfig config, String key, int defaultValue) {
        int val = defaultValue;
        if (config != null) {
            String text = config.values.get(key);
            if (text != null) {
                try {
                    val = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    /* do nothing */
                }
            }
        }
        return val;
    }

    /**
     * Uses exact, case-sensitive equality, and a null config or a missing key yields false.
     */
    public static boolean matches(ReaderConfig config, String key, String predicate) {
        if (config == null) {
            return false;
        }
        String value = config.values.get(key);
        return value != null && value.equals(predicate);
    }

    //Returns the key set
    public Set<String> keys() {
        return values.keySet();
    }

    public String get(String key) {
        return values.get(key);
    }
}
