/*
 * Builds, on each call, a Single that loads the current driver, fetches that driver's reason codes
 * remotely, extracts the list, stores it through ReasonCodesDeleteMapper, and falls back to the
 * locally stored codes on any error.
 */
package q.a.a.b.reasons;

import reason.fetch.DriverReasonCodesFetch;
import reason.fetch.DriverReasonCodesRepository;
import reason.fetch.ReasonsResponseExtractor;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

/**
 * Reason codes fetch Callable.
 *
 */
public final class ReasonCodesFetchCallable<V> implements Callable {

    public final ReasonCodesRepository repository;

    public ReasonCodesFetchCallable(ReasonCodesRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        DriverReasonCodesRepository remoteReasonCodes = this.repository.remoteReasonCodes;
        // flatMap hands the loaded driver to DriverReasonCodesFetch, and ReasonsResponseExtractor
        // then pulls the reason code list out of the response.
        Single single = remoteReasonCodes.driverUseCase.getDriver().flatMap(new DriverReasonCodesFetch<>(remoteReasonCodes)).map(ReasonsResponseExtractor.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(single, "driverUseCase.driver\n   \u2026 { it.returnReasonCodes }");
        // onErrorReturn comes after the save step, so a failed driver lookup, fetch or save all
        // end in the local load instead of an error.
        return single.flatMap(new ReasonCodesDeleteMapper<>(this)).onErrorReturn(new ReasonCodesFetchErrorMapper<>(this));
    }
}
