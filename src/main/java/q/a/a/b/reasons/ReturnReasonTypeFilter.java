/*
 * Keeps the return reasons whose action equals the configured reject type's constant name,
 * compared with case, and wraps them in a Single so the filter can serve as a flatMap step. Input
 * order is kept, a null action never matches, and with no match the Single emits an empty list.
 */
package q.a.a.b.reasons;

import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Return reason type filter.
 *
 */
public final class ReturnReasonTypeFilter<T, R> implements Function {

    public final RejectActionType type;

    public ReturnReasonTypeFilter(RejectActionType rejectActionType) {
        this.type = rejectActionType;
    }

    @Override
    public final Object apply(Object o) {
        Iterable reasonList = (List) o;
        Intrinsics.checkNotNullParameter(reasonList, "reasonList");
        ArrayList returnList = new ArrayList<>();
        for (Object next : reasonList) {
            // For example with type name X and reasons whose actions are X, Y and x, only the
            // first is kept, since case is not ignored.
            if (kotlin.text.StringsKt.equals(((ReturnReason) next).getAction(), this.type.name(), false)) {
                returnList.add(next);
            }
        }
        return new SingleJust<>(returnList);
    }
}
