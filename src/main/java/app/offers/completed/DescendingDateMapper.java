/*
 * Copies a map into a TreeMap ordered by the reverse of its keys' natural order, so Date keys come
 * out newest first. Keys must be mutually Comparable or the copy throws ClassCastException.
 */
package app.offers.completed;

import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import io.reactivex.functions.Function;

public final class DescendingDateMapper<T, R> implements Function {
    public static final DescendingDateMapper INSTANCE = new DescendingDateMapper<>();

    @Override
    public Object apply(Object o) {
        Map map = (Map) o;
        Map treeMap = new TreeMap(Collections.reverseOrder());
        treeMap.putAll(map);
        return (SortedMap) treeMap;
    }
}
