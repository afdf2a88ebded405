/*
 * Maps a list to true when it has at least one element; for example, [] gives false and [x] gives
 * true. A null list throws instead.
 */
package app.trip.flow;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyListFilter<T, R> implements io.reactivex.functions.Function {

    public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    @Override
    public Object apply(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        return Boolean.valueOf(!list.isEmpty());
    }
}
