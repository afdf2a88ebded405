/*
 * Loads incentive details and records analytics about each load. Both overloads first fetch the
 * driver from the repository's DriverUseCase, then flatMap into an API call. The success and error
 * consumers attached afterwards only send events, so the caller still receives the same value or
 * error.
 */
package app.incentive.details;

import app.analytics.events.IncentiveTracker;
import app.incentive.data.IncentiveRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsDependencies {

    public final IncentiveRepository repository;

    public final IncentiveTracker analytics;

    public DetailsDependencies(IncentiveRepository incentiveRepository, IncentiveTracker incentiveTracker) {
        Intrinsics.checkNotNullParameter(incentiveRepository, "incentiveRepository");
        Intrinsics.checkNotNullParameter(incentiveTracker, "analyticsManager");
        this.repository = incentiveRepository;
        this.analytics = incentiveTracker;
    }

    /**
     * The current-incentive path uses IncentiveIdMapper for the progress request, logs
     * "incentiveDetails" on success, and logs the incentiveId on error.
     */
    public final io.reactivex.Single<com.miroro.sparkdriver.data.model.incentive.IncentiveDetailsResponse> getIncentiveDetails(String incentiveId) {
        return repository.driverUseCase.getDriver().flatMap(new app.incentive.data.IncentiveIdMapper(repository, incentiveId))
                .doOnSuccess(new DetailsSuccessConsumer<>(this)).doOnError(new DetailsErrorConsumer<>(this, incentiveId));
    }

    /**
     * The past-execution overload uses HistoryMapper with both ids. Its consumers log under
     * "incentiveHistoryDetail" and record both ids on error.
     */
    public final io.reactivex.Single<com.miroro.sparkdriver.data.model.incentive.IncentiveDetailsResponse> getIncentiveDetails(String incentiveId, String executionId) {
        return repository.driverUseCase.getDriver().flatMap(new app.incentive.data.HistoryMapper(repository, incentiveId, executionId))
                .doOnSuccess(new HistoryDetailsSuccessConsumer<>(this)).doOnError(new HistoryDetailsErrorConsumer<>(this, incentiveId, executionId));
    }
}
