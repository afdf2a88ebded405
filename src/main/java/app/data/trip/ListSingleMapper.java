/*
 * A shared, stateless Rx function that wraps a list's first element in a Single; an empty list
 * makes CollectionsKt.first throw NoSuchElementException.
 */
package app.data.trip;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListSingleMapper<T, R> implements Function {
    public static final ListSingleMapper INSTANCE = new ListSingleMapper<>();

    @Override
    public Object apply(Object obj) {
        List list2 = (List) obj;
        return Single.just(CollectionsKt.first(list2));
    }
}
