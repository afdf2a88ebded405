/*
 * Stateless function, shared via INSTANCE, that copies a map into a TreeMap ordered by its keys'
 * natural order. It wraps the copy in a single-item Single for a flatMap-style stage.
 */
package app.trips.deliveryorders;

import java.util.Map;
import java.util.TreeMap;

public final class ToSortedMap<T, R> implements io.reactivex.functions.Function {
    public static final ToSortedMap INSTANCE = new ToSortedMap();

    @Override
    public Object apply(Object o) {
        Map map = (Map) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "it");
        // The keys must be mutually Comparable, or building the TreeMap throws ClassCastException.
        TreeMap sortedMap = new TreeMap<>(map);
        return new io.reactivex.internal.operators.single.SingleJust<>(sortedMap);
    }
}
