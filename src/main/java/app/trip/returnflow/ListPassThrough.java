/*
 * Identity mapping for an Rx stream: casts the value to a List, throws through the Kotlin non-null
 * check if it is null, and returns the same list unchanged.
 */
package app.trip.returnflow;

import io.reactivex.functions.Function;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ListPassThrough<T, R> implements Function {
    public static final ListPassThrough INSTANCE = new ListPassThrough<>();

    @Override
    public Object apply(Object o) {
        List it = (List) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
