/*
 * Copies a map into a TreeMap, which orders its keys naturally, and wraps it in a Single that
 * emits it at once. fetchAcceptedOffers uses it to order the groups by date.
 */
package app.offers.accepted;

import java.util.Map;
import java.util.TreeMap;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class MapToTreeMapMapper<T, R> implements Function<Map, Object> {
    public static final MapToTreeMapMapper INSTANCE = new MapToTreeMapMapper<>();

    public MapToTreeMapMapper() {
    }

    @Override
    public Object apply(Map map) {
        Intrinsics.checkNotNullParameter(map, "it");
        TreeMap treeMap = new TreeMap<>(map);
        return new io.reactivex.internal.operators.single.SingleJust<>(treeMap);
    }
}
