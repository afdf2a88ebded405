package app.trips.deliveryorders;

import java.util.Map;
import java.util.TreeMap;

/**
 * Copying into a TreeMap orders the groups by their keys' natural order before emitting them.
 */
public final class ToSortedMap<T, R> implements r1.b.a0.f {
    public static final ToSortedMap INSTANCE = new ToSortedMap();

    @Override
    public Object apply(Object o) {
        Map map = (Map) o;
        t1.m.c.k.e(map, "it");
        TreeMap sortedMap = new TreeMap<>(map);
        return new r1.b.b0.e.f.p<>(sortedMap);
    }
}
