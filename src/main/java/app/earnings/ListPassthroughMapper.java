/*
 * Returns a list unchanged and rejects null. The weekly earnings fetch uses it as the Iterable
 * mapper that flattenAsObservable requires.
 */
package app.earnings;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ListPassthroughMapper<T, R> implements io.reactivex.functions.Function {
    public static final ListPassthroughMapper instance = new ListPassthroughMapper();

    @Override
    public final Object apply(Object obj) {
        List it = (List) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
