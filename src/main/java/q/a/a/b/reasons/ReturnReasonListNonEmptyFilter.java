/*
 * Passes a list only when it has at least one element; ReturnReasonsRepository uses it so that an
 * empty stored list starts a backend fetch. A null list throws.
 */
package q.a.a.b.reasons;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ReturnReasonListNonEmptyFilter<T> implements Predicate {

    public static final ReturnReasonListNonEmptyFilter INSTANCE = new ReturnReasonListNonEmptyFilter<>();

    @Override
    public final boolean test(Object o) {
        Collection it = (List) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return !it.isEmpty();
    }
}
