/*
 * Copies any map into a new TreeMap so its keys iterate in natural sort order; the keys must be
 * mutually Comparable, or the copy throws ClassCastException.
 */
package app.trip.returnflow;

import io.reactivex.functions.Function;
import java.util.Map;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;

public final class TreeMapCopier<T, R> implements Function {
    public static final TreeMapCopier INSTANCE = new TreeMapCopier<>();

    @Override
    public Object apply(Object o) {
        Map it = (Map) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return new TreeMap<>(it);
    }
}
