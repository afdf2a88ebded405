/*
 * When called, this asks the repository's remote API for one trip's cold chain timer and maps the
 * response through ColdChainExpiryMapper. The mapper is handed this instance so it can reach the
 * repository.
 */
package q.a.a.b.coldchain;

import java.util.concurrent.Callable;

public final class ColdChainExpiryCallable<V> implements Callable {

    public final ColdChainExpiryRepository repository;

    public final String tripId;

    public ColdChainExpiryCallable(final ColdChainExpiryRepository repository, final String tripId) {
        super();
        this.repository = repository;
        this.tripId = tripId;
    }

    @Override
    public Object call() {
        return this.repository.remoteStore.apiService.fetchColdChainTimer(this.tripId).map(new ColdChainExpiryMapper<>(this));
    }
}
