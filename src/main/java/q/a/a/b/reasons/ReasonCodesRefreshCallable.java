/*
 * Builds a Single that fetches associate reason codes remotely, without a driver lookup, stores
 * them through ReasonCodesLoadMapper, and returns the locally stored codes if the fetch or the
 * save fails.
 */
package q.a.a.b.reasons;

import java.util.concurrent.Callable;

/**
 * Reason codes refresh Callable.
 *
 */
public final class ReasonCodesRefreshCallable<V> implements Callable {

    public final ReasonCodesRepository repository;

    public ReasonCodesRefreshCallable(ReasonCodesRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return this.repository.remoteReasonCodes.getAssociateReasonCodes().flatMap(new ReasonCodesLoadMapper<>(this)).onErrorReturn(new ReasonCodesLoadErrorMapper<>(this));
    }
}
