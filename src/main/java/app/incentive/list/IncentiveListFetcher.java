/*
 * Builds the request for one page of the active incentive list. It takes the current driver from
 * the repository's driverUseCase and maps it to a page request for startIndex and pageSize. It
 * also attaches repository callbacks for success and failure. Nothing here subscribes, so the
 * caller must subscribe to the returned Single.
 */
package app.incentive.list;

import com.miroro.sparkdriver.data.model.incentive.IncentiveListResponse;

import app.incentive.data.ActiveListPageMapper;
import app.incentive.data.IncentiveRepository;
import app.incentive.data.ListErrorConsumer;
import app.incentive.data.ListSuccessConsumer;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class IncentiveListFetcher {
    public final IncentiveRepository repository;

    public IncentiveListFetcher(IncentiveRepository incentiveRepository) {
        Intrinsics.checkNotNullParameter(incentiveRepository, "incentiveRepository");
        this.repository = incentiveRepository;
    }

    public final Single<IncentiveListResponse> fetchList(int startIndex, int pageSize) {
        IncentiveRepository incentiveRepository = this.repository;
        // doOnSuccess and doOnError run before the result or error reaches the subscriber, and an
        // error still propagates after the repository sees it.
        Single<IncentiveListResponse> request = incentiveRepository.driverUseCase.getDriver().flatMap(new ActiveListPageMapper(incentiveRepository, startIndex, pageSize)).doOnSuccess(new ListSuccessConsumer<>(incentiveRepository)).doOnError(new ListErrorConsumer<>(incentiveRepository));
        Intrinsics.checkNotNullExpressionValue(request, "driverUseCase.driver\n   \u2026tIncentiveListError(it) }");
        return request;
    }
}
