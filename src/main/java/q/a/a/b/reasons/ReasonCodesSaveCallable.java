/*
 * Builds a Single that fetches associate reason codes remotely and stores them through
 * ReasonCodesSaveMapper; with no onErrorReturn, any fetch or save error reaches the subscriber.
 */
package q.a.a.b.reasons;

import java.util.concurrent.Callable;

/**
 * Reason codes save Callable.
 *
 */
public final class ReasonCodesSaveCallable<V> implements Callable {

    public final ReasonCodesRepository repository;

    public ReasonCodesSaveCallable(ReasonCodesRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return this.repository.remoteReasonCodes.getAssociateReasonCodes().flatMap(new ReasonCodesSaveMapper<>(this));
    }
}
