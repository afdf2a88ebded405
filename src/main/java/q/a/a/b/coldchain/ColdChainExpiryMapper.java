/*
 * Maps a cold chain details response to its list of expiry details, and returns that same list
 * unchanged in every case. When the list is non-empty, it reaches the local store through the
 * source callable's repository and null-checks the store, the list and the trip id. A null trip id
 * on a non-empty response therefore throws instead of being emitted.
 */
package q.a.a.b.coldchain;

import com.miroro.sparkdriver.data.model.ColdChainDetails;
import com.miroro.sparkdriver.data.model.ColdChainExpiryDetail;

import java.util.List;
import java.util.Objects;

import q.a.a.b.coldchain.local.ColdChainCancellationLocalStore;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ColdChainExpiryMapper<T, R> implements Function<ColdChainDetails, List<? extends ColdChainExpiryDetail>> {

    public final ColdChainExpiryCallable source;

    public ColdChainExpiryMapper(final ColdChainExpiryCallable source) {
        super();
        this.source = source;
    }

    @Override
    public List apply(final ColdChainDetails it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // An empty list skips all checks, so a response with no expiry details passes through even
        // when its trip id is null.
        if (!it.getColdChainExpiryDetails().isEmpty()) {
            // Only the arguments are checked; nothing is stored locally here.
            final ColdChainCancellationLocalStore localStore = this.source.repository.localStore;
            final List<ColdChainExpiryDetail> coldChainExpiryDetailList = it.getColdChainExpiryDetails();
            final String tripId = it.getTripId();
            Objects.requireNonNull(localStore);
            Intrinsics.checkNotNullParameter(coldChainExpiryDetailList, "coldChainExpiryDetailList");
            Intrinsics.checkNotNullParameter(tripId, "tripId");
        }
        return it.getColdChainExpiryDetails();
    }
}
