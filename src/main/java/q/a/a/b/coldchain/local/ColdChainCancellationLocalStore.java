package q.a.a.b.coldchain.local;

import app.database.ColdChainExpiryDao;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the DAO. The loader, the clearer and the trip predicate run their own queries through
 * dataSource.
 */
public final class ColdChainCancellationLocalStore {

    public final ColdChainExpiryDao dataSource;

    /**
     * Local store backed by the cold chain cancellation data source.
     *
     * @param coldChainCancellationDataSource data source of cold chain cancellations
     */
    public ColdChainCancellationLocalStore(final ColdChainExpiryDao coldChainCancellationDataSource) {
        super();
        Intrinsics.checkNotNullParameter(coldChainCancellationDataSource, "coldChainCancellationDataSource");
        this.dataSource = coldChainCancellationDataSource;
    }
}
