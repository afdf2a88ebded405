/*
 * Maps a fetched list of reason codes to a Single that stores them through the local reason code
 * repository, by wrapping a FailedValidationReasonCodesSaver in SingleCreate.
 * ReasonCodesSaveCallable uses it as the flatMap step after the associate reason code fetch, so
 * the store runs only once that fetch has emitted a list.
 */
package q.a.a.b.reasons;

import app.returns.reason.ReasonCodesRepository;
import app.returns.reason.FailedValidationReasonCodesSaver;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

/**
 * Reason codes save mapper.
 *
 */
public final class ReasonCodesSaveMapper<T, R> implements Function {

    /**
     * The callable whose repository supplies the local reason code store.
     */
    public final ReasonCodesSaveCallable callable;

    public ReasonCodesSaveMapper(ReasonCodesSaveCallable callable) {
        this.callable = callable;
    }

    @Override
    public final Object apply(Object o) {
        List it = (List) o;
        Intrinsics.checkNotNullParameter(it, "it");
        ReasonCodesRepository localReasonCodes = this.callable.repository.localReasonCodes;
        Objects.requireNonNull(localReasonCodes);
        Intrinsics.checkNotNullParameter(it, "reasonCodeList");
        // Nothing is written yet: SingleCreate runs the saver as its subscribe action only when
        // the returned Single is subscribed, and again on each subscription.
        FailedValidationReasonCodesSaver onSubscribe = new FailedValidationReasonCodesSaver<>(localReasonCodes, it);
        SingleCreate single = new SingleCreate<>(onSubscribe);
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        \u2026reasonCodeList)\n        }");
        return single;
    }
}
