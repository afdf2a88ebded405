/*
 * Holds the local cancellation store and the remote expiry store for cold chain data. The
 * callable, mapper and predicate in this package read these public fields directly, as there are
 * no methods. Both stores are null-checked in the constructor, so a built repository never holds a
 * null store.
 */
package q.a.a.b.coldchain;

import kotlin.jvm.internal.Intrinsics;

import q.a.a.b.coldchain.local.ColdChainCancellationLocalStore;
import q.a.a.b.coldchain.remote.ColdChainExpiryRemoteStore;

public final class ColdChainExpiryRepository {

    public final ColdChainCancellationLocalStore localStore;

    public final ColdChainExpiryRemoteStore remoteStore;

    /**
     * Constructor.
     *
     * @param localColdChainExpiryDetails local store for cold chain expiry details
     * @param remoteColdChainExpiryDetails remote store for cold chain expiry details
     */
    public ColdChainExpiryRepository(
            final ColdChainCancellationLocalStore localColdChainExpiryDetails,
            final ColdChainExpiryRemoteStore remoteColdChainExpiryDetails) {
        super();
        Intrinsics.checkNotNullParameter(localColdChainExpiryDetails, "localColdChainExpiryDetails");
        Intrinsics.checkNotNullParameter(remoteColdChainExpiryDetails, "remoteColdChainExpiryDetails");
        this.localStore = localColdChainExpiryDetails;
        this.remoteStore = remoteColdChainExpiryDetails;
    }

}
