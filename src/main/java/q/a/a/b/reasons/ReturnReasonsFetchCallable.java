/*
 * Each call loads the driver, maps it through ContractTypeReasonCodesMapper backed by a
 * PartialRejectReasonCodesFunction over the API service, and stores the result through
 * ReturnReasonsSaveMapper2.
 */
package q.a.a.b.reasons;

import reason.fetch.ContractTypeReasonCodesMapper;
import reason.fetch.PartialRejectReasonCodesFunction;
import reason.fetch.ReasonCodesDependencies;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Retrieves return reasons for the driver from the api backend, stores them locally
 * and falls back to the bundled reject reason codes on error.
 */
public final class ReturnReasonsFetchCallable<V> implements Callable {

    public final ReturnReasonsRepository repository;

    public ReturnReasonsFetchCallable(ReturnReasonsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        ReasonCodesDependencies remoteReturnReasons = this.repository.remoteReturnReasons;
        Objects.requireNonNull(remoteReturnReasons);
        // Only the API service from the remote dependencies is passed to the function, which is
        // built fresh on each call.
        PartialRejectReasonCodesFunction reasonCodesFunction = new PartialRejectReasonCodesFunction(remoteReturnReasons.apiService);
        Single s = remoteReturnReasons.driverUseCase.getDriver().flatMap(new ContractTypeReasonCodesMapper<>(reasonCodesFunction));
        Intrinsics.checkNotNullExpressionValue(s, "driverUseCase.driver\n   \u2026tedValue())\n            }");
        // onErrorReturn is last, so errors from the driver lookup, the request or the save all
        // yield the bundled reject reasons.
        return s.flatMap(new ReturnReasonsSaveMapper2<>(this)).onErrorReturn(new ReturnReasonsFallbackMapper<>(this));
    }
}
