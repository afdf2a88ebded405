/*
 * Pairs the local reason code store with the remote driver reason code source; the callables and
 * mappers in this package reach both through its two fields. Both must be non-null at construction
 * and cannot be replaced afterwards.
 */
package q.a.a.b.reasons;

import reason.fetch.DriverReasonCodesRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Repository to hold local and remote reason codes returned by API.
 *
 */
public final class ReasonCodesRepository {

    /**
     * The local store's type has the same simple name as this class, so it is written in full.
     */
    public final app.returns.reason.ReasonCodesRepository localReasonCodes;
    public final DriverReasonCodesRepository remoteReasonCodes;

    public ReasonCodesRepository(app.returns.reason.ReasonCodesRepository localReasonCodesData, DriverReasonCodesRepository remoteReasonCodesData) {
        Intrinsics.checkNotNullParameter(localReasonCodesData, "localReasonCodesData");
        Intrinsics.checkNotNullParameter(remoteReasonCodesData, "remoteReasonCodesData");
        this.localReasonCodes = localReasonCodesData;
        this.remoteReasonCodes = remoteReasonCodesData;
    }
}
