/*
 * Shared concurrent map from each class to a map of names to integers.
 */
package v1.dates;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConstantCache {

    public static Map<Class<?>, Map<String, Integer>> cache = new ConcurrentHashMap<>();
}
