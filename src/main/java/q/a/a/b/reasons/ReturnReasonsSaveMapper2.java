/*
 * Maps a fetched list of return reasons to a Single that stores them through the local return
 * reason repository, by wrapping a ReturnReasonReplacer in SingleCreate.
 * ReturnReasonsFetchCallable uses it as the flatMap step after the driver's reason codes are
 * fetched, so the store runs only once that fetch has emitted a list.
 */
package q.a.a.b.reasons;

import app.returns.reason.ReturnReasonReplacer;
import app.returns.reason.ReturnsReasonRepository;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

/**
 * Return reasons save mapper
 */
public final class ReturnReasonsSaveMapper2<T, R> implements Function {

    /**
     * The callable whose repository supplies the local return reason store.
     */
    public final ReturnReasonsFetchCallable callable;

    public ReturnReasonsSaveMapper2(ReturnReasonsFetchCallable callable) {
        this.callable = callable;
    }

    @Override
    public final Object apply(Object o) {
        List it = (List) o;
        Intrinsics.checkNotNullParameter(it, "it");
        ReturnsReasonRepository localReturnReasons = this.callable.repository.localReturnReasons;
        Objects.requireNonNull(localReturnReasons);
        Intrinsics.checkNotNullParameter(it, "returnReasonList");
        // Nothing is written yet: SingleCreate runs the replacer as its subscribe action only when
        // the returned Single is subscribed, and again on each subscription.
        ReturnReasonReplacer onSubscribe = new ReturnReasonReplacer<>(localReturnReasons, it);
        SingleCreate single = new SingleCreate<>(onSubscribe);
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        \u2026turnReasonList)\n        }");
        return single;
    }
}
