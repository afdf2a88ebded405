package q.a.a.a.c.v1.associatereturns;

import java.util.Map;
import java.util.TreeMap;

/**
 * Copies the groups into a TreeMap so that headers follow the key's natural order.
 */
public final class SortedMapMapper<T, R> implements r1.b.a0.f {
    public static final SortedMapMapper INSTANCE = new SortedMapMapper<>();

    @Override
    public Object apply(Object o) {
        Map map = (Map) o;
        t1.m.c.k.e(map, "it");
        TreeMap treeMap = new TreeMap<>(map);
        return new r1.b.b0.e.f.p<>(treeMap);
    }
}
