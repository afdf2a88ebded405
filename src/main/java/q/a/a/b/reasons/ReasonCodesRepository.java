package q.a.a.b.reasons;

import app.driver.core.repository.reasons.local.ReasonCodesDAO;
import reason.fetch.DriverReasonCodesRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Repository to hold local and remote reason codes returned by API.
 *
 */
public final class ReasonCodesRepository {

    /**
     * The callables in this package read these fields directly, so both are final and set once in
     * the constructor.
     */
    public final ReasonCodesDAO localReasonCodes;
    public final DriverReasonCodesRepository remoteReasonCodes;

    public ReasonCodesRepository(ReasonCodesDAO localReasonCodesData, DriverReasonCodesRepository remoteReasonCodesData) {
        Intrinsics.checkNotNullParameter(localReasonCodesData, "localReasonCodesData");
        Intrinsics.checkNotNullParameter(remoteReasonCodesData, "remoteReasonCodesData");
        this.localReasonCodes = localReasonCodesData;
        this.remoteReasonCodes = remoteReasonCodesData;
    }
}
