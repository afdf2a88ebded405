/*
 * Error fallback for ReasonCodesFetchCallable: ignores which error occurred and returns the reason
 * codes loaded from the local repository. If that load throws, the Single fails instead of
 * emitting.
 */
package q.a.a.b.reasons;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * Reason codes fetch error mapper.
 *
 */
public final class ReasonCodesFetchErrorMapper<T, R> implements Function {

    public final ReasonCodesFetchCallable callable;

    public ReasonCodesFetchErrorMapper(ReasonCodesFetchCallable callable) {
        this.callable = callable;
    }

    @Override
    public final Object apply(Object o) throws IOException {
        Intrinsics.checkNotNullParameter((Throwable) o, "it");
        return this.callable.repository.localReasonCodes.loadReasonCodes();
    }
}
