/*
 * Copies the product-type multimap into a TreeMap so the groups iterate in key order, and wraps it
 * in a Single for the flat-map in onViewCreated.
 */
package q.a.a.a.c.v1.associatereturns;

import java.util.Map;
import java.util.TreeMap;

public final class SortedMapMapper<T, R> implements io.reactivex.functions.Function {
    public static final SortedMapMapper INSTANCE = new SortedMapMapper<>();

    @Override
    public Object apply(Object o) {
        Map map = (Map) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "it");
        TreeMap treeMap = new TreeMap<>(map);
        return new io.reactivex.internal.operators.single.SingleJust<>(treeMap);
    }
}
